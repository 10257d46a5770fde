/*
 * Drives the messaging and instance-id services directly in Robolectric and checks their effects.
 * Pushes are intents whose extras are the data fields, and notifications are read from the shadow
 * NotificationManager. The required version lands in shared preferences. An image push points at a
 * file uploaded to the post API first. A token refresh must be stored in the app repository and
 * logged.
 */
package rentenia.randomchat.fcm;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import com.google.firebase.iid.FirebaseInstanceId;
import java.io.ByteArrayOutputStream;
import okhttp3.*;
import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;
import rentenia.randomchat.*;
import rentenia.randomchat.view.HomeActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FcmTest {
    final Context app = RuntimeEnvironment.getApplication();
    ShadowNotificationManager notes;

    @Before
    public void setUp() throws Exception {
        ChatHarness.reset();
        notes = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /**
     * extras are alternating key and value pairs, and an odd count throws
     * ArrayIndexOutOfBoundsException. Each push creates the service and sends it one start
     * command.
     */
    void push(String... extras) {
        Intent i = new Intent(app, MyFirebaseMessagingService.class);
        for (int k = 0; k < extras.length; k += 2) i.putExtra(extras[k], extras[k + 1]);
        Robolectric.buildService(MyFirebaseMessagingService.class, i).create().startCommand(0, 1);
    }

    int mustUpdate() {
        // Reads must_update_version from the app's prefs file, 0 when it is absent.
        return app.getSharedPreferences("rentenia.randomchat.prefs", 0).getInt("must_update_version", 0);
    }

    @Test
    public void pushOpensHomeDataAloneShowsNothing() {
        // A data-only push posts nothing but still stores version 4.
        push("must_update_version", "4");
        assertEquals(0, notes.size());
        assertEquals(4, mustUpdate());
        // With a title and body, a notification is posted under id 1, and version 3 replaces 4, so
        // a lower value still overwrites.
        push("title", "Hi", "body", "New strangers", "must_update_version", "3");
        Notification n = notes.getNotification(1);
        assertEquals("Hi", "" + n.extras.get(Notification.EXTRA_TITLE));
        assertEquals("New strangers", "" + n.extras.get(Notification.EXTRA_TEXT));
        // Without image_url there is no big picture.
        assertNull(n.extras.get(Notification.EXTRA_PICTURE));
        assertEquals(HomeActivity.class.getName(),
                shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        assertEquals(3, mustUpdate());
    }

    @Test
    public void imagePushShowsBigPicture() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 7×5 PNG; its width of 7 is checked after the round trip.
        Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("messageid", "1")
                .addFormDataPart("post_image", "a.png", RequestBody.create(MediaType.get("image/png"), png.toByteArray()))
                .build();
        String url = "https://api.example:4000/api/post/";
        String name;
        // The image is uploaded and the stored filename is read from the JSON reply, so the push
        // below points at an image the server serves.
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(url + "add").post(body).build()).execute()) {
            name = new JSONObject(r.body().string()).getString("filename");
        }
        push("title", "Look", "body", "A picture", "image_url", url + "image/" + name);
        // Polled rather than checked once, since the notification can appear only after the image
        // is downloaded.
        ChatHarness.await("image notification", () -> notes.size() > 0);
        Bundle x = notes.getNotification(1).extras;
        assertEquals(7, ((Bitmap) x.getParcelable(Notification.EXTRA_PICTURE)).getWidth());
        // In the picture style, the body is shown as the summary text.
        assertEquals("A picture", "" + x.get(Notification.EXTRA_SUMMARY_TEXT));
    }

    @Test
    public void tokenRefreshKeepsToken() {
        // Runs the refresh service once; it must save the current token and log it.
        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().startCommand(0, 1);
        String token = FirebaseInstanceId.getInstance().getToken();
        assertEquals(token, AppClass.appRepository.getAuthToken());
        // Only the first log entry under that tag is checked.
        assertTrue(ShadowLog.getLogsForTag("MyFirebaseIIDService").get(0).msg.contains(token));
    }
}
