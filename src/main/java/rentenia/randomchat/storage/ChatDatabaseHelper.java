/*
 * Opens the SQLite file chat.db at schema version 1 through one shared helper, and creates
 * table_conversation when the file is first created.
 */
package rentenia.randomchat.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ChatDatabaseHelper extends SQLiteOpenHelper {

    private static ChatDatabaseHelper instance;
    private ChatDatabaseHelper(Context context, String name,
                               SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }
    private ChatDatabaseHelper(Context context) {
        this(context, "chat.db", null, 1);
    }

    /**
     * Created lazily on first call. The Context from that first call is kept for every later
     * caller.
     */
    public static ChatDatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ChatDatabaseHelper(context);
        }

        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // media_status defaults to 0 and timestamp to CURRENT_TIMESTAMP, which SQLite records in
        // UTC. The DAO converts it to local time on read.
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS table_conversation(_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,message_type INTEGER,message TEXT,is_from INTEGER,read_status INTEGER,media_status INTEGER DEFAULT 0,timestamp DATETIME DEFAULT CURRENT_TIMESTAMP)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }
}
