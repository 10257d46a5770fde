/*
 * Checks ChatListAdapter against messages stored through ConversationDao. The row view type
 * follows a stored value, and a message's receipt tick follows status updates fed through
 * ConversationFragment.handleStatusUpdate. Every adapter is rebuilt from dao.getMessages(), so it
 * sees whatever storage holds at that moment.
 */
package rentenia.randomchat.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rentenia.randomchat.ChatHarness;
import rentenia.randomchat.R;
import rentenia.randomchat.storage.ConversationDao;
import rentenia.randomchat.view.chat.ConversationFragment;

@RunWith(RobolectricTestRunner.class)
public class ChatListAdapterTest {
    Context context = RuntimeEnvironment.getApplication();
    ConversationDao dao;

    @Before
    public void setUp() throws Exception {
        ChatHarness.reset();
        dao = ConversationDao.getInstance(context);
    }

    ChatListAdapter adapter() {
        return new ChatListAdapter(context, dao.getMessages(), null);
    }

    @Test
    public void rowsTakeTheirViewTypeFromIsFrom() {
        // The third argument runs from 0 to 3; by the expected array, 0 gives view type 0, 1 and 2
        // give 1, and 3 gives -1.
        for (int from = 0; from < 4; from++) dao.insertMessage(0, "m" + from, from, 0);
        ChatListAdapter adapter = adapter();
        int[] expected = {0, 1, 1, -1};
        for (int i = 0; i < 4; i++) assertEquals(expected[i], adapter.getItemViewType(i));
    }

    @Test
    public void receiptTypesGiveTheTicks() {
        long id = dao.insertMessage(0, "hi", 0, 0);
        // The fragment is never attached; only its status handling is used, and the next adapter
        // sees the result through the dao.
        ConversationFragment conversation = new ConversationFragment();
        String[] types = {null, "sent", "delivery", "other"};
        int[] ticks = {R.drawable.ic_msg_pending, R.drawable.ic_msg_sent, R.drawable.ic_msg_read, R.drawable.ic_msg_pending};
        // Updates accumulate on the same message: null applies nothing and stays pending, then
        // sent, then delivery shows read, and "other" after that shows pending again.
        for (int i = 0; i < types.length; i++) {
            if (types[i] != null) {
                // The payload is {"messageid":<id>,"type":"sent"}, with the id that insertMessage
                // returned.
                conversation.handleStatusUpdate("{\"messageid\":" + id + ",\"type\":\"" + types[i] + "\"}");
            }
            ChatListAdapter adapter = adapter();
            // View type 0 yields a SelfChatHolder, whose right-side status icon carries the tick.
            ChatListAdapter.SelfChatHolder holder =
                    (ChatListAdapter.SelfChatHolder) adapter.onCreateViewHolder(new FrameLayout(context), 0);
            adapter.onBindViewHolder(holder, 0);
            // The type string is the failure message, so a failing case names itself;
            // getCreatedFromResId reports which drawable resource was set.
            assertEquals(types[i], ticks[i], shadowOf(holder.mIvStatusRight.getDrawable()).getCreatedFromResId());
        }
    }
}
