/*
 * Runnable posted to the UI thread that stores one received message in the local conversation
 * store and refreshes the chat list from it. It does nothing once the fragment has no activity.
 */
package rentenia.randomchat.view.chat;

import rentenia.randomchat.storage.ConversationDao;

class AddMessageRunnable implements Runnable {
    final int type;
    final String text;
    final ConversationFragment conversation;

    AddMessageRunnable(ConversationFragment conversation, int type, String text) {
        this.conversation = conversation;
        this.type = type;
        this.text = text;
    }

    public void run() {
        if (conversation.getActivity() != null) {
            // The insert must finish before getMessages is queried again, so the new row is in the
            // cursor the adapter gets. The third argument is 1 here, while outgoing text in
            // SendMessageListener passes 0.
            ConversationDao
                    .getInstance(conversation.getActivity()).insertMessage(type, text, 1, 0);
            conversation.messages = ConversationDao.getInstance(conversation.getActivity())
                    .getMessages();
            conversation.adapter.swapCursor(conversation.messages);
            try {
                // Scrolls to the last row, index count minus one; an IllegalArgumentException from
                // this call is only printed.
                conversation.chatList.scrollToPosition(
                        conversation.messages.getCount() - 1);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }
}
