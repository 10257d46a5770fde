/*
 * Outgoing chat events a host forwards: typing, chat messages and read receipts.
 */
package rentenia.randomchat.listener;

import org.json.JSONObject;

public interface MessageListener {

    public void onTyping();

    public void onChatMessage(JSONObject jsonObject);

    public void onReadReceipt(String id);
}
