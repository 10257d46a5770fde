/*
 * Yes-button handler of the next-stranger dialog that asks the host activity for a new partner
 * through ChatControlListener.onNext, skipping that call when detached or finishing. Unlike
 * LeaveChatListener, it closes the dialog in every case.
 */
package rentenia.randomchat.view.chat;

import android.content.DialogInterface;

import rentenia.randomchat.listener.ChatControlListener;

class NextStrangerListener implements DialogInterface.OnClickListener {
    final ConversationFragment conversation;

    NextStrangerListener(ConversationFragment conversation) {
        this.conversation = conversation;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        if (conversation.getActivity() != null && !conversation.getActivity().isFinishing()) {
            ((ChatControlListener) conversation.getActivity()).onNext();
        }
        dialogInterface.dismiss();
    }
}
