/*
 * Handles a tap on a partner image. It opens FullScreenImageFragment as a dialog with the image
 * name and false, using the platform fragment manager of adapter.context, which must be an
 * AppCompatActivity.
 */
package rentenia.randomchat.adapter;

import android.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import rentenia.randomchat.view.chat.FullScreenImageFragment;

class OpenImageClickListener implements View.OnClickListener {

    final ChatListAdapter adapter;
    final String path;

    OpenImageClickListener(ChatListAdapter adapter, String path) {
        this.adapter = adapter;
        this.path = path;
    }

    @Override
    public void onClick(View view) {
        FragmentTransaction transaction = ((AppCompatActivity)adapter.context).getFragmentManager().beginTransaction();
        FullScreenImageFragment.newInstance(path, false).show(transaction, "");

    }
}
