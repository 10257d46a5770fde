/*
 * Queries all messages from the store again and swaps the new cursor into the chat adapter;
 * handleStatusUpdate posts it to the UI thread after writing a read status.
 */
package rentenia.randomchat.view.chat;

import rentenia.randomchat.storage.ConversationDao;

class ReloadMessagesRunnable implements Runnable {
    final ConversationFragment conversation;

    ReloadMessagesRunnable(ConversationFragment conversation) {
        this.conversation = conversation;
    }

    public void run() {
        conversation.messages = ConversationDao.getInstance(conversation.getActivity())
                .getMessages();
        conversation.adapter.swapCursor(conversation.messages);
    }
}
