/*
 * Robolectric tests of ConversationFragment on the chat screen. Native graphics mode makes bitmaps
 * really encode and decode. setUp pairs HomeActivity with a stranger socket, waits until the
 * message box holds a suggestion, and then finds the fragment in the holder. The picture tests
 * share one flow. pick plays the picker and crop screens. sent waits for the stranger to receive
 * the message, and echo sends it back. status, uploaded and shows read a row's spinner, retry
 * button, alpha and loaded image. Rows are rebuilt from the list adapter on every read.
 */
package rentenia.randomchat.view.chat;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.*;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import io.socket.client.Socket;
import java.io.*;
import java.net.URL;
import java.util.Arrays;
import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.util.ReflectionHelpers;
import rentenia.randomchat.ChatHarness;
import rentenia.randomchat.R;
import rentenia.randomchat.fcm.MyFirebaseInstanceIDService;
import rentenia.randomchat.storage.ChatDatabaseHelper;
import rentenia.randomchat.view.HomeActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ConversationFragmentTest {
    ActivityController<HomeActivity> controller;
    HomeActivity activity;
    ChatHarness.Stranger stranger;
    ConversationFragment chat;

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
        chat = (ConversationFragment) activity.getFragmentManager().findFragmentById(R.id.fl_fragment_holder);
    }

    @After
    public void tearDown() {
        stranger.close();
        ((Socket) ReflectionHelpers.getField(activity, "socket")).disconnect();
    }

    @Test
    public void sendsAPictureThePartnerGetsAndSees() throws Exception {
        // A push token must be kept before uploading. Without one the upload fails, as
        // aFailedUploadIsRetriedFromItsRow shows.
        token();
        File cut = pick(chat, true);
        // Straight after the crop, the spinner shows, the retry button is hidden, and the picture
        // is dimmed to 0.4 alpha.
        status(VISIBLE, GONE);
        JSONObject sent = sent();
        // The message id equals the adapter's id for row 0, and type 1 marks a picture.
        assertEquals(chat.adapter.getItemId(0), sent.getLong("id"));
        assertEquals(1, sent.getInt("type"));
        // The server copy must equal the cropped file re-encoded as JPEG at quality 50, byte for
        // byte. The message text is the name appended to the image path.
        ByteArrayOutputStream q50 = new ByteArrayOutputStream();
        BitmapFactory.decodeStream(new FileInputStream(cut)).compress(Bitmap.CompressFormat.JPEG, 50, q50);
        assertArrayEquals(q50.toByteArray(), new URL("https://api.example:4000/api/post/image/"
                + sent.getString("text")).openStream().readAllBytes());
        uploaded();
        shows(row(chat, 0).findViewById(R.id.iv_right));
        echo(sent);
        View spinner = row(chat, 1).findViewById(R.id.pb_iv_left);
        assertEquals(VISIBLE, spinner.getVisibility());
        // The partner's row starts with its spinner showing and hides it once the picture has
        // loaded.
        shows(((View) spinner.getParent()).findViewById(R.id.iv_left));
        assertEquals(GONE, spinner.getVisibility());
    }

    @Test
    public void aFailedUploadIsRetriedFromItsRow() throws Exception {
        pick(chat, true); // no push token kept yet: the upload fails
        // On failure, the row swaps its spinner for a retry button, and the stranger receives
        // nothing.
        ChatHarness.await("failure", () -> vis(R.id.btn_upload) == VISIBLE);
        status(GONE, VISIBLE);
        assertFalse(stranger.got("chat message"));
        token();
        // Now that a token is kept, the row's retry button starts the upload again, through the
        // same spinner-then-done states.
        row(chat, 0).findViewById(R.id.btn_upload).performClick();
        status(VISIBLE, GONE);
        sent();
        uploaded();
    }

    @Test
    public void tappingAPictureOpensItFullScreen() throws Exception {
        token();
        pick(chat, true);
        echo(sent());
        // Both the sender's right-hand picture and the partner's left-hand one open the
        // full-screen view.
        shows(full(row(chat, 0).findViewById(R.id.lay_iv_right)));
        shows(full(row(chat, 1).findViewById(R.id.lay_iv_left)));
    }

    @Test
    public void cameraPicturesAreTypeTwoInLiveCamChatsAndAllInDeveloperMode() throws Exception {
        pick(chat, false);
        ConversationFragment live = open(true, false);
        pick(live, false);
        pick(live, true);
        ConversationFragment dev = open(false, true);
        pick(dev, true);
        int[] cam = {GONE, VISIBLE, GONE, VISIBLE};
        // The developer fragment lists all four pictures in order: the plain chat's camera
        // picture, the live-cam chat's camera and gallery pictures, then its own gallery picture.
        // Only rows 1 and 3 show the camera marker.
        for (int i = 0; i < 4; i++) assertEquals(cam[i], row(dev, i).findViewById(R.id.lay_cam_right).getVisibility());
    }

    @Test
    public void emojiPopupTogglesAndInsertsAtCursor() {
        chat.messageInput.setText("ab");
        // With the cursor between a and b, the emoji has to go in at the cursor rather than at the
        // end.
        chat.messageInput.setSelection(1);
        View button = activity.findViewById(R.id.btn_emoji);
        button.performClick();
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        TextView emoji = (TextView) ((ViewGroup) popup.getContentView()).getChildAt(0);
        emoji.performClick();
        assertEquals("a" + emoji.getText() + "b", chat.messageInput.getText().toString());
        // The popup closes in three ways: pressing the button again, tapping the message box, and
        // pausing the activity.
        button.performClick();
        assertFalse(popup.isShowing());
        button.performClick();
        chat.messageInput.performClick();
        assertFalse(popup.isShowing());
        button.performClick();
        controller.pause();
        assertFalse(popup.isShowing());
    }

    @Test
    public void noCopyAndPaste() {
        assertFalse(chat.messageInput.isLongClickable());
        // Returning false from onCreateActionMode cancels the selection action mode, so no copy or
        // paste menu appears.
        assertFalse(chat.messageInput.getCustomSelectionActionModeCallback().onCreateActionMode(null, null));
    }

    @Test
    public void opensWithASuggestion() {
        String text = chat.messageInput.getText().toString();
        assertTrue(Arrays.asList(chat.suggestions).contains(text));
        // The opening text is one of the fragment's suggestions, with the cursor at its end and
        // the soft keyboard shown.
        assertEquals(text.length(), chat.messageInput.getSelectionEnd());
        assertTrue(shadowOf((InputMethodManager) activity.getSystemService(
                Context.INPUT_METHOD_SERVICE)).isSoftInputVisible());
    }

    @Test
    public void imageButtonOnlyWhileEmpty() {
        View pick = activity.findViewById(R.id.iv_pick_image);
        // The pick button starts hidden because the box holds a suggestion, and it shows only
        // while the box is empty.
        assertEquals(GONE, pick.getVisibility());
        chat.messageInput.setText("");
        assertEquals(VISIBLE, pick.getVisibility());
        chat.messageInput.setText("x");
        assertEquals(GONE, pick.getVisibility());
    }

    @Test
    public void twelveHourTimes() throws Exception {
        // Seeds an earlier message, sent at 12:05, straight into the conversation table, so it
        // becomes row 0 and the stranger's message becomes row 1.
        ChatDatabaseHelper.getInstance(activity).getWritableDatabase().execSQL("insert into table_conversation"
                + "(message_type, message, is_from, read_status, timestamp) values(0, 'a', 1, 0, datetime(?, 'utc'))",
                new Object[] {"2020-01-01 12:05:00"});
        stranger.socket.emit("chat message", new JSONObject().put("text", "hi").put("id", "1").put("type", 0));
        ChatHarness.await("the stranger's message", () -> chat.adapter.getItemCount() == 2);
        View row = chat.chatList.getAdapter().getView(0, null, chat.chatList);
        // The left timestamp of the seeded row is expected on a twelve-hour clock with an AM/PM
        // marker.
        assertEquals("12:05 PM", ((TextView) row.findViewById(R.id.tv_timestamp_left)).getText().toString());
    }
    void token() {
        // Runs the push token service once, which is expected to keep the token that uploads need.
        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().startCommand(0, 1);
    }

    JSONObject sent() throws Exception {
        ChatHarness.await("the upload", () -> stranger.got("chat message"));
        // Parses the JSON payload that follows the fixed prefix of the stranger's last chat
        // message event.
        return new JSONObject(stranger.last("chat message").substring(13));
    }

    // the stranger sends the app's picture back
    void echo(JSONObject sent) {
        stranger.socket.emit("chat message", sent);
        // After the echo there are two rows: the app's own picture and the same message coming
        // back from the partner.
        ChatHarness.await("the partner's row", () -> chat.adapter.getItemCount() == 2);
    }

    ConversationFragment open(boolean liveCam, boolean developer) {
        ConversationFragment f = ConversationFragment.newInstance(liveCam, developer);
        activity.getFragmentManager().beginTransaction().replace(R.id.fl_fragment_holder, f).commit();
        // Running pending transactions now means the new fragment's views exist before pick clicks
        // its button.
        activity.getFragmentManager().executePendingTransactions();
        return f;
    }

    static View row(ConversationFragment f, int i) {
        // This builds a new row view on every call, with no view to reuse, so each read shows the
        // current bound state.
        return f.chatList.getAdapter().getView(i, null, f.chatList);
    }

    int vis(int id) {
        return row(chat, 0).findViewById(id).getVisibility();
    }

    void status(int spinner, int upload) {
        assertEquals(spinner, vis(R.id.pb_iv_right));
        assertEquals(upload, vis(R.id.btn_upload));
        // Alpha is 1 when the spinner and retry button agree, for example both hidden after an
        // upload. It is 0.4 when exactly one shows, as while uploading or after a failure.
        assertEquals(upload == spinner ? 1f : .4f, row(chat, 0).findViewById(R.id.iv_right).getAlpha(), 0);
    }

    void uploaded() {
        ChatHarness.await("uploaded", () -> vis(R.id.pb_iv_right) == GONE);
        status(GONE, GONE);
    }

    static void shows(View image) {
        // Waits until Glide has set its drawable on the view and the loaded bitmap is 20 pixels
        // wide.
        ChatHarness.await("the picture", () -> ((ImageView) image).getDrawable() instanceof GlideDrawable
                && ((GlideDrawable) ((ImageView) image).getDrawable()).getBitmap().getWidth() == 20);
    }

    View full(View picture) {
        picture.performClick();
        activity.getFragmentManager().executePendingTransactions();
        // The full-screen fragment is found by the tag it is added under, and its iv_image view is
        // returned.
        return activity.getFragmentManager().findFragmentByTag("").getView().findViewById(R.id.iv_image);
    }

    // plays the picker (a 40x20 picture from the gallery or the camera) and the crop screen
    File pick(ConversationFragment f, boolean gallery) throws Exception {
        f.pickImageButton.performClick();
        IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        // For a gallery pick the picture goes in the app's files. For a camera pick, the picker's
        // first initial intent carries the output URI where the camera would write, and the file
        // is written there.
        File file = new File(gallery ? activity.getFilesDir() + "/g.png" : ((Intent) picker.intent.getParcelableArrayExtra(
                Intent.EXTRA_INITIAL_INTENTS)[0]).<Uri>getParcelableExtra(MediaStore.EXTRA_OUTPUT).getPath());
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A gallery result carries the file's URI. A camera result carries no data, because the
        // picture is already at the output URI.
        answer(f, picker, gallery ? new Intent().setData(Uri.fromFile(file)) : null);
        IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        // Builds the crop activity from the intent the fragment started and takes the result it
        // sets, so the fragment receives a real crop result.
        Intent cut = shadowOf(Robolectric.buildActivity(CropImageActivity.class, crop.intent).create().get()).getResultIntent();
        answer(f, crop, cut);
        return new File(cut.getData().getPath());
    }

    void answer(ConversationFragment f, IntentForResult r, Intent data) {
        // Results for the setUp fragment go through the activity's shadow, matched by intent.
        // Fragments made by open get onActivityResult called directly with the request code.
        if (f == chat) shadowOf(activity).receiveResult(r.intent, Activity.RESULT_OK, data);
        else f.onActivityResult(r.requestCode, Activity.RESULT_OK, data);
    }
}
