/*
 * Yes-button handler of the leave dialog that asks the host activity to leave the chat through
 * ChatControlListener.onLeave. If the fragment is detached, nothing happens and the dialog stays
 * open.
 */
package rentenia.randomchat.view.chat;

import android.content.DialogInterface;

import rentenia.randomchat.listener.ChatControlListener;

class LeaveChatListener implements DialogInterface.OnClickListener {
    final ConversationFragment conversation;

    LeaveChatListener(ConversationFragment conversation) {
        this.conversation = conversation;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        if (conversation.getActivity() != null) {
            ((ChatControlListener) conversation.getActivity()).onLeave();
            dialogInterface.dismiss();
        }
    }
}
