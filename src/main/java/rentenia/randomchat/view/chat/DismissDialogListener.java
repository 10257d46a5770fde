/*
 * A dialog button listener that closes its dialog whatever button index arrives in which.
 */
package rentenia.randomchat.view.chat;

import android.content.DialogInterface;

class DismissDialogListener implements android.content.DialogInterface.OnClickListener {
    final SearchFragment fragment;

    DismissDialogListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
