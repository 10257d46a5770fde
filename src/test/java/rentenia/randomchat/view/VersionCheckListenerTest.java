/*
 * Tests what HomeActivity does with the must_update_version_code remote config value at launch.
 * Each launch sets that value and whether the fetch fails, starts the activity, and idles the main
 * looper so the config result has been handled. A value of 2 brings up the update dialog. A value
 * of 1 lets the app run, unless the fetch fails, in which case the activity finishes.
 */
package rentenia.randomchat.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import java.util.ArrayList;
import java.util.List;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import rentenia.randomchat.ChatHarness;

@RunWith(RobolectricTestRunner.class)
public class VersionCheckListenerTest {
    /**
     * Every activity launched in a test goes here, so tearDown can disconnect all of their
     * sockets, including both of sameVersionGoesOnFailedFetchCloses's.
     */
    final List<HomeActivity> launched = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        ChatHarness.reset();
    }

    @After
    public void tearDown() {
        for (HomeActivity a : launched) a.socket.disconnect();
    }

    HomeActivity launch(long latest, boolean fails) {
        FirebaseRemoteConfig.getInstance().put("must_update_version_code", latest);
        FirebaseRemoteConfig.getInstance().setFetchFails(fails);
        launched.add(ChatHarness.launch().get());
        // Idle the looper so the config result is handled before the test looks for a dialog.
        shadowOf(Looper.getMainLooper()).idle();
        return launched.get(launched.size() - 1);
    }

    @Test
    public void newerVersionDialogClosesApp() {
        HomeActivity a = launch(2, false);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(d).getMessage().toString().startsWith("A newer version of the app is required"));
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Pressing the dialog's positive button is expected to finish the activity.
        ChatHarness.await("closing", a::isFinishing);
    }

    @Test
    public void sameVersionGoesOnFailedFetchCloses() {
        HomeActivity a = launch(1, false);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(a.isFinishing());
        a.socket.disconnect();
        // The first activity's socket is disconnected before a second launch with the same value
        // but a failing fetch.
        assertTrue(launch(1, true).isFinishing());
    }
}
