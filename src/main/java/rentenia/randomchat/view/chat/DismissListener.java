/*
 * Negative-button handler of the leave dialog; it only closes the dialog and keeps the chat open.
 */
package rentenia.randomchat.view.chat;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
    final ConversationFragment conversation;

    DismissListener(ConversationFragment conversation) {
        this.conversation = conversation;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
