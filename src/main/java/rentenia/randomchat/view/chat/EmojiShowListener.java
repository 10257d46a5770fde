/*
 * Emoji button handler that switches the conversation's emoji popup between shown and hidden on
 * each click.
 */
package rentenia.randomchat.view.chat;

import android.view.View;

class EmojiShowListener implements View.OnClickListener {
    final ConversationFragment conversation;

    EmojiShowListener(ConversationFragment conversation) {
        this.conversation = conversation;
    }

    public void onClick(View view) {
        conversation.emojiPopup.toggle();
    }
}
