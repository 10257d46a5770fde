package rentenia.randomchat.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rentenia.randomchat.ChatHarness;
import rentenia.randomchat.R;
import rentenia.randomchat.view.chat.ConversationFragment;
import rentenia.randomchat.view.chat.SearchFragment;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    HomeActivity activity;
    ChatHarness.Stranger stranger;

    @Before
    public void setUp() throws Exception {
        ChatHarness.reset();
        activity = ChatHarness.launch().get();
    }

    @After
    public void tearDown() {
        if (stranger != null) stranger.close();
        if (activity.socket != null) activity.socket.a();
    }

    @Test
    public void searchesOnConnectAndIsPairedWithASecondClient() throws Exception {
        assertTrue(activity.currentFragment instanceof SearchFragment);
        ChatHarness.await("searching", () -> activity.socket.e()
                && activity.statusView.getText().toString().equals("searching.."));
        TextView search = activity.findViewById(R.id.tv_search_status);
        assertEquals("Searching for stranger", search.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lay_searching).getVisibility());

        stranger = new ChatHarness.Stranger();
        stranger.socket.emit("start");
        ChatHarness.await("pairing", () -> activity.currentFragment instanceof ConversationFragment
                && activity.findViewById(R.id.et_message) != null);
        assertEquals("online", activity.statusView.getText().toString());
        assertEquals(activity.getString(R.string.app_title),
                ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(stranger.got("state {\"state\":\"paired\""));
    }
}
