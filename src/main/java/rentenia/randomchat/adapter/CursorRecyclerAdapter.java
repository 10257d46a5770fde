/*
 * Adapts a database Cursor to RecyclerView. The item count and ids come from the current cursor,
 * and binding moves the cursor to the row before passing it to the subclass's bindView. A
 * DataSetObserver on the cursor flips dataValid and refreshes the list when the cursor changes or
 * is invalidated. swapCursor and changeCursor replace the cursor, moving the observer to the new
 * one.
 */
package rentenia.randomchat.adapter;

import android.content.Context;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

public abstract class CursorRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private Context context;
    private boolean dataValid;
    private Cursor cursor;
    private int idColumn;
    private DataSetObserver observer;

    /**
     * dataValid starts true only when a cursor is given, and idColumn is -1 otherwise. The
     * observer is created even without a cursor so swapCursor can register it later.
     */
    public CursorRecyclerAdapter(Context context, Cursor cursor) {
        this.context = context;
        this.cursor = cursor;
        dataValid = this.cursor != null;
        int id = dataValid ? this.cursor.getColumnIndex("_id") : -1;
        idColumn = id;
        observer = new CursorChangeObserver();
        if (this.cursor != null) {
            this.cursor.registerDataSetObserver(observer);
        }
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // Should not occur while invalid, since getItemCount then returns 0 and RecyclerView has
        // no rows to bind.
        if (!dataValid) throw new IllegalStateException("this should only be called when the cursor is valid");
        if (!cursor.moveToPosition(position)) {
            throw new IllegalStateException("couldn't move cursor to position " + position);
        }

        bindView(holder, cursor);
    }

    public Cursor getCursor() {
        return cursor;
    }

    public abstract void bindView(VH holder, Cursor cursor);

    @Override
    public int getItemCount() {
        if (dataValid && cursor != null) {
            return cursor.getCount();
        }

        return 0;
    }

    @Override
    public long getItemId(int position) {
        // Returns the row's _id, or 0 when there is no valid row at that position.
        if (dataValid && cursor != null && cursor.moveToPosition(position)) {
            return cursor.getLong(idColumn);
        }

        return 0;
    }

    /**
     * Unlike swapCursor, this closes the old cursor. Passing the current cursor returns null from
     * swapCursor, so nothing is closed.
     */
    public void changeCursor(Cursor newCursor) {
        Cursor cursor = swapCursor(newCursor);
        if (cursor != null) {
            cursor.close();
        }
    }

    public Cursor swapCursor(Cursor newCursor) {
        if (newCursor == this.cursor) {
            return null;
        }

        Cursor oldCursor = this.cursor;
        if (oldCursor != null && observer != null) {
            oldCursor.unregisterDataSetObserver(observer);
        }
        this.cursor = newCursor;
        if (this.cursor != null) {
            if (observer != null) {
                this.cursor.registerDataSetObserver(observer);
            }

            // A new cursor must have an _id column or this throws. The constructor instead uses
            // getColumnIndex, which gives -1.
            idColumn = newCursor.getColumnIndexOrThrow("_id");
            dataValid = true;
            notifyDataSetChanged();
        } else {
            idColumn = -1;
            dataValid = false;
            notifyDataSetChanged();
        }

        return oldCursor;

    }

    /**
     * Cursor calls onChanged after its data is refreshed and onInvalidated when it is deactivated
     * or closed. Both set dataValid and redraw the whole list.
     */
    private class CursorChangeObserver extends DataSetObserver{

        @Override
        public void onChanged() {
           super.onChanged();
            dataValid = true;
            Log.i("ADAPTER", "onChanged");
            notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            super.onInvalidated();
            dataValid = false;
            Log.i("ADAPTER", "onInvalidated");
            notifyDataSetChanged();
        }
    }
}
