package rentenia.randomchat.adapter;

import android.view.View;

class UploadClickListener implements View.OnClickListener {

    final ChatListAdapter adapter;
    final String path;
    final int position;
    final int type;

    UploadClickListener(ChatListAdapter adapter, String path, int position, int type) {
        this.adapter = adapter;
        this.path = path;
        // Holds the row _id, not the adapter position.
        this.position = position;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        if (adapter.uploadListener != null) {
            adapter.uploadListener.onUploadClick(path, position, type);
        }
    }
}
