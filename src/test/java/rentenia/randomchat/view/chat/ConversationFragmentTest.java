package rentenia.randomchat.view.chat;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import rentenia.randomchat.ChatHarness;
import rentenia.randomchat.R;
import rentenia.randomchat.storage.ChatDatabaseHelper;
import rentenia.randomchat.view.HomeActivity;

@RunWith(RobolectricTestRunner.class)
public class ConversationFragmentTest {
    ActivityController<HomeActivity> controller;
    HomeActivity activity;
    ChatHarness.Stranger stranger;
    ConversationFragment f;

    @Before
    public void setUp() throws Exception {
        ChatHarness.reset();
        controller = ChatHarness.launch();
        activity = controller.get();
        stranger = new ChatHarness.Stranger();
        stranger.socket.emit("start");
        ChatHarness.await("a chat with a suggestion", () -> {
            TextView box = activity.findViewById(R.id.et_message);
            return box != null && box.length() > 0;
        });
        f = (ConversationFragment) activity.getFragmentManager().findFragmentById(R.id.fl_fragment_holder);
    }

    @After
    public void tearDown() throws Exception {
        stranger.close();
        Field socket = HomeActivity.class.getDeclaredField("socket");
        socket.setAccessible(true);
        ((d.a.b.J) socket.get(activity)).a();
    }

    @Test
    public void emojiPopupTogglesAndInsertsAtCursor() {
        f.messageInput.setText("ab");
        f.messageInput.setSelection(1);
        View button = activity.findViewById(R.id.btn_emoji);
        button.performClick();
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        TextView emoji = (TextView) ((ViewGroup) popup.getContentView()).getChildAt(0);
        emoji.performClick();
        assertEquals("a" + emoji.getText() + "b", f.messageInput.getText().toString());
        button.performClick();
        assertFalse(popup.isShowing());
        button.performClick();
        f.messageInput.performClick();
        assertFalse(popup.isShowing());
        button.performClick();
        controller.pause();
        assertFalse(popup.isShowing());
    }

    @Test
    public void noCopyAndPaste() {
        assertFalse(f.messageInput.isLongClickable());
        assertFalse(f.messageInput.getCustomSelectionActionModeCallback().onCreateActionMode(null, null));
    }

    @Test
    public void opensWithASuggestion() {
        String text = f.messageInput.getText().toString();
        assertTrue(Arrays.asList(f.suggestions).contains(text));
        assertEquals(text.length(), f.messageInput.getSelectionEnd());
        assertTrue(shadowOf((InputMethodManager) activity.getSystemService(
                Context.INPUT_METHOD_SERVICE)).isSoftInputVisible());
    }

    @Test
    public void imageButtonOnlyWhileEmpty() {
        View pick = activity.findViewById(R.id.iv_pick_image);
        assertEquals(View.GONE, pick.getVisibility());
        f.messageInput.setText("");
        assertEquals(View.VISIBLE, pick.getVisibility());
        f.messageInput.setText("x");
        assertEquals(View.GONE, pick.getVisibility());
    }

    @Test
    public void twelveHourTimes() throws Exception {
        ChatDatabaseHelper.getInstance(activity).getWritableDatabase().execSQL("insert into table_conversation"
                + "(message_type, message, is_from, read_status, timestamp) values(0, 'a', 1, 0, datetime(?, 'utc'))",
                new Object[] {"2020-01-01 12:05:00"});
        stranger.socket.emit("chat message", new JSONObject().put("text", "hi").put("id", "1").put("type", 0));
        ChatHarness.await("the stranger's message", () -> f.adapter.getItemCount() == 2);
        View row = f.chatList.getAdapter().getView(0, null, f.chatList);
        assertEquals("12:05 PM", ((TextView) row.findViewById(R.id.tv_timestamp_left)).getText().toString());
    }
}
