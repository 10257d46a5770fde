/*
 * Handles a tap on the retry button. It forwards the local path, row _id and message type to the
 * adapter's UploadListener, and does nothing when none was given.
 */
package rentenia.randomchat.adapter;

import android.view.View;

class UploadClickListener implements View.OnClickListener {

    final ChatListAdapter adapter;
    final String path;
    final int messageId;
    final int type;

    UploadClickListener(ChatListAdapter adapter, String path, int messageId, int type) {
        this.adapter = adapter;
        this.path = path;
        this.messageId = messageId;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        if (adapter.uploadListener != null) {
            // messageId widens from int to the listener's long parameter.
            adapter.uploadListener.onUploadClick(path, messageId, type);
        }
    }
}
