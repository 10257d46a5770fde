/*
 * Yes-button handler of the stop-search dialog that asks the host activity to leave through
 * ChatControlListener.onLeave. When the fragment is detached nothing happens and the dialog stays
 * open.
 */
package rentenia.randomchat.view.chat;

import android.content.DialogInterface;

import rentenia.randomchat.listener.ChatControlListener;

class StopSearchListener implements DialogInterface.OnClickListener {
    final SearchFragment fragment;

    StopSearchListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        if (fragment.getActivity() != null) {
            ((ChatControlListener) fragment.getActivity()).onLeave();
            dialogInterface.dismiss();
        }
    }
}
