/*
 * Send button handler that stores the typed text as a type-0 message and passes a JSON copy with
 * the new row id to the host's MessageListener. It then refreshes and scrolls the list and clears
 * the input.
 */
package rentenia.randomchat.view.chat;

import android.util.Log;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import rentenia.randomchat.storage.ConversationDao;

class SendMessageListener implements View.OnClickListener {
    final ConversationFragment conversation;

    SendMessageListener(ConversationFragment conversation) {
        this.conversation = conversation;
    }

    public void onClick(View view) {
        // Sends only when the text is not empty and does not start with a newline; indexOf returns
        // 0 only for a leading newline, so "hi\nthere" is sent and "\nhi" is ignored.
        if (conversation.messageInput.getText() != null
                && !conversation.messageInput.getText().toString().equals("")
                && conversation.messageInput.getText().toString().indexOf("\n") != 0) {
            String msg = conversation.messageInput.getText().toString();
            long returnval = 0;
            JSONObject chatMessage = new JSONObject();
            try {
                // The id returned by the insert goes out with the message; handleStatusUpdate
                // later updates rows by such ids.
                returnval = ConversationDao
                        .getInstance(conversation.getActivity()).insertMessage(0, msg,
                                0, 0);
                Log.i(ConversationFragment.TAG, "return id is :"
                        + returnval);
                chatMessage.put("text", msg);
                chatMessage.put("id", returnval);
                chatMessage.put("type", 0);
                conversation.messageListener.onChatMessage(chatMessage);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The list is refreshed even if building the JSON failed, since the row is already
            // stored.
            conversation.messages = ConversationDao.getInstance(conversation.getActivity())
                    .getMessages();
            conversation.adapter.swapCursor(conversation.messages);
            try {
                conversation.chatList.scrollToPosition(
                        conversation.messages.getCount() - 1);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            // Clearing the input fires TypingWatcher, which shows the image button again.
            conversation.messageInput.setText("");
        }
    }
}
