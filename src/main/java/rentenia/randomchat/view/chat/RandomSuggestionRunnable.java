/*
 * Fills the chat input with one random opener from the conversation's suggestions, puts the cursor
 * at its end and asks for the soft keyboard. nextInt(length) picks an index from 0 to 10 for the
 * 11 suggestions. Setting the text fires TypingWatcher just as typing would.
 */
package rentenia.randomchat.view.chat;

import java.util.Random;

class RandomSuggestionRunnable implements Runnable {
    final ConversationFragment conversation;

    RandomSuggestionRunnable(ConversationFragment conversation) {
        this.conversation = conversation;
    }

    public void run() {
        Random random = new Random();
        int intRand = random.nextInt(conversation.suggestions.length);
        conversation.messageInput.requestFocus();
        conversation.messageInput.setText(conversation.suggestions[intRand]);
        conversation.messageInput.setSelection(conversation.suggestions[intRand].length());
        conversation.showKeyboard(conversation.messageInput);
    }
}
