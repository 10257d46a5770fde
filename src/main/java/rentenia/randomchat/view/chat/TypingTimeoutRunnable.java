/*
 * Runs 2 seconds after typing starts: marks the conversation idle again and sends one typing
 * notice through its MessageListener.
 */
package rentenia.randomchat.view.chat;

class TypingTimeoutRunnable implements Runnable {
    final ConversationFragment conversation;

    TypingTimeoutRunnable(ConversationFragment conversation) {
        this.conversation = conversation;
    }

    public void run() {
        conversation.typingIdle = true;
        conversation.messageListener.onTyping();
    }
}
