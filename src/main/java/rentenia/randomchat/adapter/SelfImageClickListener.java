/*
 * Handles a tap on one of the user's own images. It opens FullScreenImageFragment as a dialog with
 * the local file path and true. adapter.context must be an AppCompatActivity or the cast fails.
 */
package rentenia.randomchat.adapter;

import android.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import rentenia.randomchat.view.chat.FullScreenImageFragment;

class SelfImageClickListener implements View.OnClickListener {

    final ChatListAdapter adapter;
    final String path;

    SelfImageClickListener(ChatListAdapter adapter, String path) {
        this.adapter = adapter;
        this.path = path;
    }

    @Override
    public void onClick(View view) {
        FragmentTransaction transaction = ((AppCompatActivity)adapter.context).getFragmentManager().beginTransaction();
        FullScreenImageFragment.newInstance(path, true).show(transaction, "");
    }
}
