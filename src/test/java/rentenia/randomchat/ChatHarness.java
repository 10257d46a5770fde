/*
 * Shared helpers for Robolectric tests that drive the app against a running chat server. Each test
 * calls reset before launching. reset clears cached singletons and sets the remote config, await
 * pumps the main looper while polling a condition, and launch starts the home screen with storage
 * permissions granted. Stranger is a second socket.io client that logs every received event as
 * text for tests to search.
 */
package rentenia.randomchat;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import rentenia.randomchat.storage.ChatDatabaseHelper;
import rentenia.randomchat.storage.ConversationDao;
import rentenia.randomchat.view.HomeActivity;

/** Runs the app against stubs/server: waits on the main looper, and plays the stranger. */
public final class ChatHarness {

    /** Robolectric keeps static fields between tests: start each test with fresh singletons. */
    public static void reset() throws Exception {
        // Nulling each static "instance" field makes the next getInstance build a new object; a
        // class without such a field throws NoSuchFieldException.
        for (Class<?> c : new Class<?>[] {ConversationDao.class, ChatDatabaseHelper.class}) {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        // The remote config is set so fetches succeed and the required version is 0, so each test
        // starts from the same config.
        FirebaseRemoteConfig.getInstance().setFetchFails(false);
        FirebaseRemoteConfig.getInstance().put("must_update_version_code", 0);
    }

    /** Runs the main looper until the condition holds, or fails after 15 s. */
    public static void await(String what, BooleanSupplier condition) {
        // The deadline is checked only after the looper pass and the condition, so a condition
        // that turns true on the last pass still succeeds.
        long end = System.currentTimeMillis() + 15_000;
        while (true) {
            // idle runs every task already due on the main looper, including runnables posted by
            // socket listeners from other threads, without moving the clock.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try {
                // The pause gives the socket's background threads time to deliver events between
                // polls.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure rather than being ignored.
                throw new AssertionError(e);
            }
        }
    }

    /** Starts HomeActivity with the storage permissions granted. */
    public static ActivityController<HomeActivity> launch() {
        // The permissions are granted before the build, so setup runs with both already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // setup takes the activity through create, start and resume and makes it visible.
        return Robolectric.buildActivity(HomeActivity.class).setup();
    }

    /** A second socket client: the stranger. */
    public static class Stranger {
        /**
         * This client is separate from the activity's socket and connects on construction.
         */
        public final Socket socket;
        /**
         * A copy-on-write list, because listeners add entries on socket threads while test code
         * iterates it.
         */
        public final List<String> events = new CopyOnWriteArrayList<>();

        public Stranger() throws Exception {
            IO.Options options = new IO.Options();
            options.query = "version_code=1&app_package=rentenia.randomchat&secret_key=x";
            socket = IO.socket("https://chat.example:4000", options);
            for (String event : new String[] {"state", "chat message", "receipt", "typing"}) {
                // Each entry is the event name, a space and the first argument (or nothing), e.g.
                // "state {"state":"paired",...}", which is what got and last match by prefix.
                socket.on(event, args -> events.add(event + " " + (args.length > 0 ? args[0] : "")));
            }
            socket.connect();
        }

        /**
         * True as soon as any logged entry starts with prefix.
         */
        public boolean got(String prefix) {
            for (String e : events) {
                if (e.startsWith(prefix)) return true;
            }
            return false;
        }

        /**
         * Scans the whole list so the newest match wins; returns null when nothing matches.
         */
        public String last(String prefix) {
            String found = null;
            for (String e : events) {
                if (e.startsWith(prefix)) found = e;
            }
            return found;
        }

        public void close() {
            socket.disconnect();
        }
    }
}
