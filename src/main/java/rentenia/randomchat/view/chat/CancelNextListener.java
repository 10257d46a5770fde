/*
 * Negative-button handler of the next-stranger dialog; a click only closes the dialog and leaves
 * the current chat as it is.
 */
package rentenia.randomchat.view.chat;

import android.content.DialogInterface;

class CancelNextListener implements DialogInterface.OnClickListener {
    final ConversationFragment conversation;

    CancelNextListener(ConversationFragment conversation) {
        this.conversation = conversation;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
