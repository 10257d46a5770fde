/*
 * Tests the feedback dialog opened from the search screen's feedback entry. setUp launches
 * HomeActivity without pairing, clicks the entry and waits for the dialog. submit fills in the
 * description and email, clicks submit, and returns the toast that follows. A form that is sent or
 * refused by the server closes the dialog. A form that fails the local checks leaves the dialog
 * open.
 */
package rentenia.randomchat.view.chat;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.widget.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

import rentenia.randomchat.*;
import rentenia.randomchat.view.HomeActivity;

@RunWith(RobolectricTestRunner.class)
public class SendFeedbackFragmentTest {
    HomeActivity activity;
    Dialog dialog;

    @Before
    public void setUp() throws Exception {
        ChatHarness.reset();
        activity = ChatHarness.launch().get();
        activity.findViewById(R.id.lay_feedback).performClick();
        // The assignment inside the wait keeps the dialog once it appears.
        ChatHarness.await("the feedback dialog", () -> (dialog = ShadowDialog.getLatestDialog()) != null);
    }

    @After
    public void tearDown() {
        activity.onBackPressed(); // back on the search screen disconnects
    }

    String submit(String desc, String email) {
        ((TextView) dialog.findViewById(R.id.et_desc)).setText(desc);
        ((TextView) dialog.findViewById(R.id.et_email)).setText(email);
        // Clear the toast first, so one from an earlier submit cannot end the wait.
        ShadowToast.reset();
        dialog.findViewById(R.id.btn_submit_feedback).performClick();
        ChatHarness.await("a toast", () -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void sendsFeedback() {
        ((Spinner) dialog.findViewById(R.id.sp_feedback_type)).setSelection(1);
        assertEquals("Feedback Sent successfully", submit("Nice app", "me@mail.com"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void checksTheFormAndTellsOfARefusal() {
        assertEquals("Please enter description", submit("", ""));
        // The checks run in order: the empty description is caught first, then the malformed
        // email, and neither closes the dialog.
        assertEquals("Invalid email id", submit("Nice app", "me@mail"));
        assertTrue(dialog.isShowing());
        // the server refuses a form over 100 KB; an empty email passes the check
        assertEquals("Error! Try again", submit("x".repeat(110_000), ""));
        assertFalse(dialog.isShowing());
    }
}
