/*
 * Reads and writes table_conversation through the writable database of the shared
 * ChatDatabaseHelper. getMessages returns every row as a cursor for the chat list. The other
 * methods insert a message, update its read or media status by _id, or clear the table.
 */
package rentenia.randomchat.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class ConversationDao {

    /**
     * Static, so each constructor call replaces it for all instances, including the one
     * getInstance returns.
     */
    private static Context context;
    private static ConversationDao instance;

    public ConversationDao(Context context) {
        this.context = context;
    }

    public static ConversationDao getInstance(Context context) {
        if (instance == null) {
            instance = new ConversationDao(context);
        }

        return instance;
    }

    public Cursor getMessages() {
        // The converted column is renamed back to timestamp, so ChatListAdapter gets local time as
        // "yyyy-MM-dd HH:mm:ss". There is no ORDER BY, so row order is whatever SQLite returns.
        String query = "select  _id, message_type, message, is_from, read_status, media_status, datetime(timestamp, 'localtime')  as timestamp from table_conversation";
        return getDatabase(false).rawQuery(query, null);
    }
    /**
     * true selects the readable database; every caller in this class passes false.
     */
    private SQLiteDatabase getDatabase(boolean readable) {
        if (readable) {
            return ChatDatabaseHelper.getInstance(context).getReadableDatabase();
        } else {
            return ChatDatabaseHelper.getInstance(context).getWritableDatabase();
        }
    }
    /**
     * media_status and timestamp are left to their column defaults, 0 and the current time.
     * SQLiteDatabase.insert returns the new row id, or -1 on failure.
     */
    public long insertMessage(int type, String message, int isFrom, int readStatus) {
        SQLiteDatabase database = getDatabase(false);
        ContentValues values = new ContentValues();
        values.put("message_type", type);
        values.put("message", message);
        values.put("is_from", isFrom);
        values.put("read_status", readStatus);
        return database.insert("table_conversation", null, values);
    }

    /**
     * The return value is the number of rows changed.
     */
    public long updateReadStatus(int messageId, int newStatus) {
        SQLiteDatabase database = getDatabase(false);
        ContentValues values = new ContentValues();
        values.put("read_status", newStatus);
        return database.update("table_conversation", values,
                "_id=?", new String[] {
                        String.valueOf(messageId)
        });
    }

    /**
     * Returns the number of rows changed, 0 when no row has that _id.
     */
    public long updateMediaStatus(long messageId, int status) {
        SQLiteDatabase database = getDatabase(false);
        ContentValues values = new ContentValues();
        values.put("media_status", status);
        return database.update("table_conversation", values,
                "_id=?", new String[] {
                String.valueOf(messageId)
        });
    }

    public long deleteAll() {
        // A null where clause removes every row of the table.
        return getDatabase(false).delete("table_conversation", null, null);
    }

}
