/*
 * Robolectric tests of the report dialog and the rate-us dialog in HomeActivity, each run inside a
 * live pairing. setUp resets the ChatHarness, launches the activity, creates a Stranger whose
 * socket emits start, and waits until both sides are paired. The helpers act the way a user would.
 * toast clicks a view and returns the toast that follows. report picks the report menu item.
 * rating sets the message counter and ends the chat so a rating dialog may appear. tearDown closes
 * the stranger before it disconnects the activity's socket.
 */
package rentenia.randomchat.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.*;

import rentenia.randomchat.*;

@RunWith(RobolectricTestRunner.class)
public class ReportAndRatingTest {
    HomeActivity activity;
    ChatHarness.Stranger stranger;

    @Before
    public void setUp() throws Exception {
        ChatHarness.reset();
        activity = ChatHarness.launch().get();
        stranger = new ChatHarness.Stranger();
        pair();
    }

    @After
    public void tearDown() {
        stranger.close();
        activity.socket.disconnect();
    }

    void pair() {
        stranger.socket.emit("start");
        // Pairing counts as done once the chat screen's message box exists. sendsOneReportAChat
        // calls this again after it starts a new search.
        ChatHarness.await("pairing", () -> activity.findViewById(R.id.et_message) != null);
    }

    String toast(View button) {
        // Clear the toast first, so a toast left over from an earlier click cannot end the wait
        // below.
        ShadowToast.reset();
        button.performClick();
        ChatHarness.await("a toast", () -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    AlertDialog report() {
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(R.id.menu_report));
        // This returns whatever alert dialog ShadowAlertDialog saw last, so if the menu item shows
        // nothing, an older dialog comes back.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    Dialog rating(int messages, boolean next) {
        // Setting the counter directly avoids sending messages. The prompt appears at 81 but not
        // at 80, as laterCountsUpThenOffersNeverAsk checks.
        activity.messageCount = messages;
        if (next) activity.onNext();
        else activity.onLeave();
        // Run the posted main-looper work so that a dialog shown from a posted task is already up.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog d = ShadowDialog.getLatestDialog();
        // Null means no rating dialog: either nothing is showing, or the latest dialog has no
        // rating bar.
        return d != null && d.isShowing() && d.findViewById(R.id.rb_RateUs) != null ? d : null;
    }

    String rate(Dialog d, int stars) {
        ((RatingBar) d.findViewById(R.id.rb_RateUs)).setRating(stars);
        return toast(d.findViewById(R.id.btn_rate_submit));
    }

    @Test
    public void reportsTheStranger() {
        AlertDialog d = report();
        assertEquals(activity.getString(R.string.txt_report_reason), shadowOf(d).getTitle());
        ((TextView) d.findViewById(R.id.et_report_desc)).setText("rude");
        assertEquals("Report submitted successfully.", toast(d.getButton(AlertDialog.BUTTON_POSITIVE)));
        assertFalse(d.isShowing());
        // After the report, strangerId is expected to hold the current stranger's socket id.
        assertEquals(stranger.socket.id(), activity.strangerId);
    }

    @Test
    public void sendsOneReportAChat() {
        AlertDialog d = report();
        d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertFalse(d.isShowing());
        // After the cancel, a second report is submitted. Its toast text is ignored; the test only
        // needs the toast to arrive.
        toast(report().getButton(AlertDialog.BUTTON_POSITIVE));
        stranger.socket.emit("leave");
        ChatHarness.await("the again screen", () -> activity.findViewById(R.id.btn_report_user) != null);
        // Once a report has been sent, the again screen's report button answers with the
        // already-sent text instead of opening a dialog.
        assertEquals(activity.getString(R.string.txt_already_sent), toast(activity.findViewById(R.id.btn_report_user)));
        activity.findViewById(R.id.btn_start).performClick();
        pair();
        // A new pairing resets the one-report-per-chat limit, so the dialog shows again.
        assertTrue(report().isShowing());
    }

    @Test
    public void asksForARatingAfter81Messages() {
        // The loop sends 81 messages, one past the 80 at which no prompt appears.
        for (int i = 0; i < 81; i++) {
            ((TextView) activity.findViewById(R.id.et_message)).setText("hi");
            activity.findViewById(R.id.btn_send).performClick();
        }
        activity.onBackPressed();
        // Back asks the user to confirm leaving. The positive button confirms, which ends the chat
        // and brings up the rating dialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog d = ShadowDialog.getLatestDialog();
        // Four stars gives the store message and, as the next assertion shows, a market link to
        // the app's own package.
        assertEquals("Please rate us on PlayStore", rate(d, 4));
        assertEquals("market://details?id=rentenia.randomchat", shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(d.isShowing());
    }

    @Test
    public void laterCountsUpThenOffersNeverAsk() {
        assertNull(rating(80, true));
        // Set three earlier Later presses. At 3 the never-ask link stays hidden; one more press
        // raises the count to 4, after which the link shows.
        AppClass.appRepository.setNoCount(3);
        Dialog d = rating(81, true);
        assertFalse(d.findViewById(R.id.tv_never_ask).isShown());
        d.findViewById(R.id.btn_rate_later).performClick();
        assertEquals(4, AppClass.appRepository.getNoCount());
        // Use onLeave instead of onNext, since the rating dialog is offered on both paths.
        View never = rating(81, false).findViewById(R.id.tv_never_ask);
        assertTrue(never.isShown());
        never.performClick();
        // Never-ask stops the dialog for good, even at 81 messages.
        assertNull(rating(81, true));
    }

    @Test
    public void submitNeedsStarsAndMarksRated() {
        Dialog d = rating(81, false);
        // Zero stars is refused with a prompt. Two stars thanks the user, starts no activity, and
        // marks the app as rated, so the next rating call finds no dialog.
        assertEquals("Please provide us Rating", rate(d, 0));
        assertEquals("Thank You!", rate(d, 2));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(rating(81, true));
        // no store app: the web page opens
        AppClass.appRepository.setRateFinished(false);
        // With checkActivities on, starting an intent that nothing resolves throws. Only the web
        // URL is registered, so the market link cannot open.
        shadowOf(activity.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=rentenia.randomchat"));
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        // Three stars takes the store path here, while two stars did not.
        rate(rating(81, false), 3);
        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }
}
