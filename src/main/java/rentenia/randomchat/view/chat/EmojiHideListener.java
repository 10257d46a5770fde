/*
 * Click handler on the message input that closes the conversation's emoji popup; the popup must
 * already be built.
 */
package rentenia.randomchat.view.chat;

import android.view.View;

class EmojiHideListener implements View.OnClickListener {
    final ConversationFragment conversation;

    EmojiHideListener(ConversationFragment conversation) {
        this.conversation = conversation;
    }

    public void onClick(View view) {
        conversation.emojiPopup.dismiss();
    }
}
