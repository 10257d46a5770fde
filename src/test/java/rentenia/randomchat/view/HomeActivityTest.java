/*
 * End-to-end tests of the home screen against the chat server. A second socket client plays the
 * stranger, and assertions read the status text, the shown fragment, chat rows and dialogs after
 * pumping the main looper. The helpers build state in order: launch waits for the connection and
 * the searching status, and pair launches if needed, creates the stranger once and starts a
 * pairing. answer clicks the latest dialog and waits for it to close. tearDown disconnects both
 * sockets so no connection outlives its test.
 */
package rentenia.randomchat.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import rentenia.randomchat.ChatHarness;
import rentenia.randomchat.R;
import rentenia.randomchat.view.chat.ConversationFragment;
import rentenia.randomchat.view.chat.SearchFragment;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    ActivityController<HomeActivity> controller;
    HomeActivity activity;
    /**
     * Created by pair on first use and reused for later pairings in the same test; it stays null
     * when a test never pairs.
     */
    ChatHarness.Stranger stranger;

    @Before
    public void setUp() throws Exception {
        // Fresh singletons and remote config before each test.
        ChatHarness.reset();
    }

    @After
    public void tearDown() {
        if (stranger != null) stranger.close();
        // The activity's socket is also disconnected, since a test can end mid-chat with it still
        // connected.
        if (activity != null && activity.socket != null) activity.socket.disconnect();
    }

    void launch() {
        controller = ChatHarness.launch();
        activity = controller.get();
        // Both must hold: a connected socket alone does not mean the search screen has set its
        // status yet.
        ChatHarness.await("searching", () -> activity.socket.connected() && status().equals("searching.."));
    }

    void pair() throws Exception {
        if (activity == null) launch();
        if (stranger == null) stranger = new ChatHarness.Stranger();
        // Cleared so got("state") sees only this pairing's events, not those of an earlier
        // pairing.
        stranger.events.clear();
        // Puts the stranger into the search so the server can match it with the searching
        // activity.
        stranger.socket.emit("start");
        // Waits for the conversation fragment, for its message box in the view tree and for the
        // stranger's state event; replacing the fragment and inflating its views happen on later
        // looper passes.
        ChatHarness.await("pairing", () -> activity.currentFragment instanceof ConversationFragment
                && activity.findViewById(R.id.et_message) != null && stranger.got("state"));
    }

    String status() {
        return activity.statusView.getText().toString();
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    ListView list() {
        return activity.findViewById(R.id.rv_chat);
    }

    View row(int position) {
        // Builds a fresh row from the adapter instead of reading the ListView's children, which
        // would need a layout pass.
        return list().getAdapter().getView(position, null, list());
    }

    /**
     * Which drawable resource a row's right-side status icon was set from.
     */
    int tick(int position) {
        return shadowOf(((android.widget.ImageView) row(position).findViewById(R.id.iv_status_right))
                .getDrawable()).getCreatedFromResId();
    }

    void answer(boolean yes) {
        // The newest dialog shown; callers must have just opened one.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(yes ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
        // Waiting for dismissal ensures the click's effects have run.
        ChatHarness.await("the answer", () -> !dialog.isShowing());
    }

    @Test
    public void searchesOnConnectAndIsPairedWithASecondClient() throws Exception {
        launch();
        assertTrue(activity.currentFragment instanceof SearchFragment);
        // The first search screen shows its searching layout.
        assertEquals("Searching for stranger", text(R.id.tv_search_status));
        assertEquals(View.VISIBLE, visibility(R.id.lay_searching));
        pair();
        assertEquals("online", status());
        assertEquals(activity.getString(R.string.app_title), text(R.id.tv_title));
        assertTrue(stranger.got("state {\"state\":\"paired\""));
        // The message box is not empty once the conversation opens.
        assertFalse(text(R.id.et_message).isEmpty());
    }

    @Test
    public void sendsTextAndTicksSentThenRead() throws Exception {
        pair();
        TextView box = activity.findViewById(R.id.et_message);
        // Neither an empty box nor text starting with a newline is sent; the list stays empty.
        for (String nothing : new String[] {"", "\nhi"}) {
            box.setText(nothing);
            activity.findViewById(R.id.btn_send).performClick();
        }
        assertEquals(0, list().getAdapter().getCount());
        box.setText("hello");
        activity.findViewById(R.id.btn_send).performClick();
        // Sending clears the box.
        assertEquals("", box.getText().toString());
        // The sent tick appears once the server's receipt arrives.
        ChatHarness.await("the receipt", () -> tick(0) == R.drawable.ic_msg_sent);
        assertEquals("hello", ((TextView) row(0).findViewById(R.id.tv_right)).getText().toString());
        // The time is in two-digit hour and minute form with AM or PM, e.g. "09:05 PM".
        assertTrue(((TextView) row(0).findViewById(R.id.tv_timestamp_right)).getText().toString()
                .matches("\\d\\d:\\d\\d [AP]M"));
        // substring(13) drops "chat message " (12 characters and a space), leaving the JSON the
        // stranger received.
        JSONObject sent = new JSONObject(stranger.last("chat message").substring(13));
        assertEquals("hello", sent.getString("text"));
        assertEquals(0, sent.getInt("type"));
        // The stranger's read event carries the message id, and the tick moves to the read icon.
        stranger.socket.emit("read", sent.getString("id"));
        ChatHarness.await("read", () -> tick(0) == R.drawable.ic_msg_read);
    }

    @Test
    public void receivesTextAndAnswersRead() throws Exception {
        pair();
        // A type 0 text with id "42" from the stranger.
        stranger.socket.emit("chat message", new JSONObject("{\"text\":\"hey you\",\"id\":\"42\",\"type\":0}"));
        ChatHarness.await("the message", () -> list().getAdapter().getCount() == 1);
        assertEquals("hey you", ((TextView) row(0).findViewById(R.id.tv_left)).getText().toString());
        assertFalse(((TextView) row(0).findViewById(R.id.tv_timestamp_left)).getText().toString().isEmpty());
        // The activity answers with a delivery receipt carrying the same id as a string.
        ChatHarness.await("read", () -> stranger.got("receipt {\"messageid\":\"42\",\"type\":\"delivery\"}"));
    }

    @Test
    public void typingShowsOnBothSides() throws Exception {
        pair();
        ((TextView) activity.findViewById(R.id.et_message)).append("!");
        // Appending to the box sends the typing event; idleFor moves the looper clock 2 s, running
        // anything posted with a delay up to then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ChatHarness.await("typing at the stranger", () -> stranger.got("typing"));
        stranger.socket.emit("typing", "1");
        // The stranger's typing event shows in the status.
        ChatHarness.await("typing...", () -> status().equals("typing..."));
        // Two seconds later, the 2000 ms task scheduled by the typing handler has run and the
        // status reads "online" again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("online", status());
    }

    @Test
    public void nextStrangerAsksThenSearchesAgain() throws Exception {
        pair();
        // The menu handler is called directly with a fake item instead of opening the menu.
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(R.id.menu_next));
        // Declining leaves the conversation in place.
        answer(false);
        assertTrue(activity.currentFragment instanceof ConversationFragment);
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(R.id.menu_next));
        answer(true);
        ChatHarness.await("the search screen", () -> activity.findViewById(R.id.lay_searching) != null);
        // After confirming, the activity is searching again, and the stranger later gets a "left"
        // state.
        assertEquals("searching..", status());
        assertEquals(View.VISIBLE, visibility(R.id.lay_searching));
        ChatHarness.await("left at the stranger", () -> stranger.got("state {\"state\":\"left\""));
    }

    @Test
    public void strangerLeavingShowsTheAgainScreenWithTheReason() throws Exception {
        pair();
        // The stranger leaving turns the status into "stranger left" and shows the again screen
        // with a reason.
        stranger.socket.emit("leave");
        ChatHarness.await("the again screen", () -> activity.findViewById(R.id.tv_reason) != null);
        assertEquals("stranger left", status());
        assertEquals(View.VISIBLE, visibility(R.id.tv_reason));
        // The again screen labels its start button "Chat again".
        assertEquals("Chat again", text(R.id.btn_start));
    }

    @Test
    public void leaveThenChatAgainThenStop() throws Exception {
        pair();
        // Back during a chat asks first; confirming shows the again screen with the report option
        // and no reason, and tells the stranger.
        activity.onBackPressed();
        answer(true);
        ChatHarness.await("the again screen", () -> activity.findViewById(R.id.btn_start) != null);
        assertEquals("you left", status());
        assertEquals("Chat again", text(R.id.btn_start));
        assertEquals(View.VISIBLE, visibility(R.id.lay_report));
        assertEquals(View.GONE, visibility(R.id.tv_reason));
        ChatHarness.await("left at the stranger", () -> stranger.got("state {\"state\":\"left\""));
        activity.findViewById(R.id.btn_start).performClick();
        assertEquals("searching..", status());
        assertEquals(View.VISIBLE, visibility(R.id.lay_searching));
        // Back on this later search also asks; confirming stops the search with "you left" but
        // keeps the activity open, unlike back on the first search.
        activity.onBackPressed();
        answer(true);
        assertFalse(activity.isFinishing());
        assertEquals("you left", status());
    }

    @Test
    public void backWhileFirstSearchingDisconnectsAndCloses() {
        launch();
        // One second of looper time passes on the first search screen; back then finishes the
        // activity at once, and its socket disconnects.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        ChatHarness.await("the disconnect", () -> !activity.socket.connected());
    }

    @Test
    public void destroyedWhilePairedDisconnectsAndTheStrangerIsTold() throws Exception {
        pair();
        // Destroying in lifecycle order must disconnect the socket, and the server then tells the
        // stranger it left.
        controller.pause().stop().destroy();
        ChatHarness.await("left at the stranger", () -> stranger.got("state {\"state\":\"left\""));
        assertFalse(activity.socket.connected());
    }

    @Test
    public void deniedPermissionsAskAgainWithAReasonOrCloseWhenNeverToBeAsked() {
        // Built without pre-granted permissions; results are delivered by hand with code 101.
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        // With a rationale allowed, a denial shows a dialog asking again and the activity stays
        // open; without it, the same denial finishes the activity.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(HomeActivity.PERMISSIONS[0], true);
        activity.onRequestPermissionsResult(101, HomeActivity.PERMISSIONS, denied);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertFalse(activity.isFinishing());
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(HomeActivity.PERMISSIONS[0], false);
        activity.onRequestPermissionsResult(101, HomeActivity.PERMISSIONS, denied);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusedAppGetsTheUpdateDialogAndGoesOffline() {
        // An installed versionCode of 0 gets the connection refused: the update dialog appears and
        // the status reads "offline".
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("rentenia.randomchat").versionCode = 0;
        activity = ChatHarness.launch().get();
        ChatHarness.await("the update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && status().equals("offline"));
        // The dialog's positive button closes the app.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ChatHarness.await("the app to close", activity::isFinishing);
    }

    @Test
    public void newPairingStartsEmptyAndEverySixthAsksForAnAd() throws Exception {
        pair();
        // One message in the first chat shows that later pairings start empty.
        stranger.socket.emit("chat message", new JSONObject("{\"text\":\"old\",\"id\":\"1\",\"type\":0}"));
        ChatHarness.await("the message", () -> list().getAdapter().getCount() == 1);
        // Five more pairings make six. adPending is false before each of them and becomes true
        // only after the sixth, when the ad is asked for before it has loaded.
        for (int pairing = 2; pairing <= 6; pairing++) {
            assertFalse(activity.adPending);
            // onNext is called directly, bypassing the menu and its dialog.
            activity.onNext();
            ChatHarness.await("searching", () -> activity.currentFragment instanceof SearchFragment);
            pair();
            assertEquals(0, list().getAdapter().getCount());
        }
        ChatHarness.await("the ad", () -> activity.adPending);
    }

    @Test
    public void searchScreenStatesAndBack() {
        launch();
        // Each row holds the search state, whether isNextState is expected ("2" means true), and
        // the lay_searching and lay_start visibility, where 0 is VISIBLE and 8 is GONE.
        String[][] cases = {{null, "0", "0", "8"}, {"again", "1", "8", "0"}, {"start", "1", "8", "0"}, {"next", "2", "0", "8"}};
        for (String[] c : cases) {
            SearchFragment search = SearchFragment.newInstance(c[0], null);
            activity.currentFragment = search;
            activity.fragmentManager.beginTransaction().replace(R.id.fl_fragment_holder, search).commit();
            ChatHarness.await("the screen", () -> search.isVisible());
            // The state string is the failure message, so a failing row names itself.
            assertEquals(c[0], c[1].equals("2"), search.isNextState());
            assertEquals(c[0], Integer.parseInt(c[2]), visibility(R.id.lay_searching));
            assertEquals(c[0], Integer.parseInt(c[3]), visibility(R.id.lay_start));
        }
        // The start button is labelled "Chat Now" here, not "Chat again" as after leaving.
        assertEquals("Chat Now", text(R.id.btn_start));
        // Clears the recorded dialogs so the check below sees only the one back opens.
        ShadowAlertDialog.reset();
        // Back on this search screen asks instead of finishing, and the socket stays connected.
        activity.onBackPressed();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertTrue(activity.socket.connected());
        assertFalse(activity.isFinishing());
    }
}
