// Stand-in for the support library's RecyclerView: a platform ListView showing the adapter through a BaseAdapter.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

public class RecyclerView extends ListView {

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(LinearLayoutManager layout) {
        // Only stackFromEnd is read from the layout manager. In the support library, the layout
        // manager itself lays out the rows.
        setStackFromBottom(layout.stackFromEnd);
    }

    /**
     * The animator is ignored here, whereas the support library's RecyclerView animates item
     * changes with it.
     */
    public void setItemAnimator(DefaultItemAnimator animator) {
    }

    public void setAdapter(Adapter<?> adapter) {
        setAdapter(adapter.list);
    }

    public void scrollToPosition(int position) {
        setSelection(position);
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int viewType;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {

        final BaseAdapter list = new BaseAdapter() {
            @Override
            public int getCount() {
                return getItemCount();
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return Adapter.this.getItemId(position);
            }

            // the app has two row kinds
            @Override
            public int getViewTypeCount() {
                // This stub allows only view types 0 and 1, whereas RecyclerView allows any number
                // of view types.
                return 2;
            }

            @Override
            public int getItemViewType(int position) {
                return Adapter.this.getItemViewType(position);
            }

            @Override
            @SuppressWarnings("unchecked")
            public View getView(int position, View convertView, ViewGroup parent) {
                int type = Adapter.this.getItemViewType(position);
                VH holder = convertView == null ? null : (VH) convertView.getTag();
                if (holder == null || holder.viewType != type) {
                    holder = onCreateViewHolder(parent, type);
                    holder.viewType = type;
                    holder.itemView.setTag(holder);
                }
                onBindViewHolder(holder, position);
                return holder.itemView;
            }
        };

        public int getItemViewType(int position) {
            return 0;
        }

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public long getItemId(int position) {
            return -1;
        }

        public final void notifyDataSetChanged() {
            list.notifyDataSetChanged();
        }
    }
}
