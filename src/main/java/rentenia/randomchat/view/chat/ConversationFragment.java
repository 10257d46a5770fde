/*
 * Chat screen fragment that shows the locally stored conversation in a list, sends typed text and
 * cropped images, and applies incoming messages and status updates passed in by the host activity.
 * Each path that changes the conversation writes to ConversationDao first, then queries
 * getMessages again and swaps the new cursor into the adapter, so the store holds the messages and
 * the list only mirrors it. The host must implement ChatControlListener and MessageListener;
 * outgoing messages reach it through onChatMessage. Images go from picker to cropper to sendImage,
 * are inserted as pending rows, and are then compressed and uploaded on a background task that
 * records success or failure in the row's media status.
 */
package rentenia.randomchat.view.chat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.vanniktech.emoji.EmojiEditText;
import com.vanniktech.emoji.EmojiPopup;

import id.zelory.compressor.Compressor;

import rentenia.randomchat.AppClass;
import rentenia.randomchat.R;
import rentenia.randomchat.adapter.ChatListAdapter;
import rentenia.randomchat.listener.ChatControlListener;
import rentenia.randomchat.listener.MessageListener;
import rentenia.randomchat.storage.ConversationDao;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class ConversationFragment extends Fragment implements ChatListAdapter.UploadListener {
    /**
     * True while no typing notice is pending; TypingWatcher clears it on a change and
     * TypingTimeoutRunnable sets it again when the delay ends.
     */
    boolean typingIdle = true;
    static final String TAG = "o";
    /**
     * Host activity, cast in onAttach; used for the title and the report menu action.
     */
    private ChatControlListener interactionHandler;
    private ImageButton emojiButton;
    EmojiEditText messageInput;
    private Button sendButton;
    /**
     * Openers; RandomSuggestionRunnable picks one at random and fills the input with it after the
     * view is created.
     */
    String[] suggestions = {"Hii \ud83d\ude42", "How are you? \ud83d\ude42", "Hey! What's up?", "Hello",
            "Hii stranger", "Hey ya!", "Want to chat?", "Who's there?", "Hello there", "Hiii \ud83d\ude42", "Heyyy \ud83d\ude42"};
    RecyclerView chatList;
    ChatListAdapter adapter;
    /**
     * Created in onViewCreated on the main thread; TypingWatcher posts typingTimeout on it.
     */
    Handler handler;
    /**
     * Host activity, cast in onAttach; receives outgoing messages, read receipts and typing
     * notices.
     */
    MessageListener messageListener;
    ImageView pickImageButton;
    /**
     * Read from the arguments in onCreate; together they decide the message type in sendImage.
     */
    private boolean liveCamEnabled, developerMode;
    /**
     * Current cursor from getMessages; in this package each new assignment is followed by
     * adapter.swapCursor.
     */
    Cursor messages;
    /**
     * A single instance reused for every delayed typing notice.
     */
    Runnable typingTimeout = new TypingTimeoutRunnable(this);
    /**
     * Set when the picker result arrives and read when the crop result arrives, so it carries the
     * image source across the two activity results.
     */
    private boolean fromCamera = false;
    /**
     * Built in onViewCreated; dismissed in onPause and when the input is tapped.
     */
    EmojiPopup emojiPopup;

    public ConversationFragment() {
    }

    /**
     * Hides the soft keyboard for the view that currently has focus in the activity; does nothing
     * when no view has focus.
     */
    private void hideKeyboard() {
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Still null if onViewCreated has not run yet.
        if (emojiPopup != null) {
            emojiPopup.dismiss();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Asks for confirmation before leaving: Yes calls the host's onLeave through
     * LeaveChatListener, No only closes the dialog. Any exception while building or showing the
     * dialog is printed and swallowed.
     */
    public void showLeaveDialog() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("Leave?")
                    .setMessage("Are you sure you want Leave chat?");
            builder.setPositiveButton(android.R.string.yes, new LeaveChatListener(this))
                    .setNegativeButton(android.R.string.no, new DismissListener(this))
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    public void showNextDialog() {
        // Hides the keyboard first, then asks whether to switch to a new stranger; Yes goes to
        // NextStrangerListener and No to CancelNextListener. Unlike showLeaveDialog, exceptions
        // are not caught here.
        hideKeyboard();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Next Stranger?");
        builder.setMessage("Are you sure you want Leave this chat & connect to new stranger?");
        builder.setPositiveButton(android.R.string.yes, new NextStrangerListener(this));
        builder.setNegativeButton(android.R.string.no, new CancelNextListener(this));
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.show();
    }

    void showKeyboard(View v) {
        // Skipped when detached or when the activity is finishing; otherwise asks for the keyboard
        // with SHOW_IMPLICIT.
        if (getActivity() == null || getActivity().isFinishing())
            return;
        InputMethodManager inputMethodManager =
                (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both flags stay false.
        if (getArguments() != null) {
            liveCamEnabled = getArguments().getBoolean("live_cam_status", false);
            developerMode = getArguments().getBoolean("developer_mode", false);
        }
    }

    /**
     * Stores the flags in the argument bundle so onCreate can read them back, including after the
     * system re-creates the fragment.
     */
    public static ConversationFragment newInstance(boolean enabled, boolean developer) {
        ConversationFragment fragment = new ConversationFragment();
        Bundle args = new Bundle();
        args.putBoolean("live_cam_status", enabled);
        args.putBoolean("developer_mode", developer);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Next opens the confirmation dialog, Report goes straight to the host, and other ids are
        // left to the superclass.
        switch (item.getItemId()) {
            case R.id.menu_next:
                showNextDialog();
                break;
            case R.id.menu_report:
                interactionHandler.onReport();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Parses status JSON with messageid and type, maps type to a read status (sent gives 1,
     * delivery gives 2, anything else 0), stores it and reloads the list on the UI thread.
     * Example: messageid 7 with type delivery stores status 2 on message 7. Malformed JSON is only
     * printed.
     */
    public void handleStatusUpdate(String message) {
        try {
            JSONObject jsonObject = new JSONObject(message);
            int messageid = jsonObject.getInt("messageid");
            String type = jsonObject.getString("type");
            int readtype = 0;
            if (type.equals("sent")) {
                readtype = 1;
            } else if (type.equals("delivery")) {
                readtype = 2;
            }
            // Only the list refresh below is guarded by the activity check; the store write comes
            // before it.
            ConversationDao.getInstance(getActivity())
                    .updateReadStatus(messageid, readtype);
            if (getActivity() != null) {
                getActivity().runOnUiThread(new ReloadMessagesRunnable(this));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * && binds tighter than ||, so this is true for a null intent, or for one with neither a data
     * URI nor clip data; onActivityResult uses the result as fromCamera.
     */
    private static boolean isIntentEmpty(Intent intent) {
        return intent == null || intent.getData() == null
                && intent.getClipData() == null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        // Enables the menu, so onCreateOptionsMenu and onOptionsItemSelected are called for this
        // fragment.
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fragment_conversation, container,
                false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(TAG, "onActivityResult()>> called");
        // Two steps: the picker result starts the cropper with guidelines and a square 1:1 crop,
        // and the cropper's result is then sent. A result other than RESULT_OK is ignored in both
        // steps.
        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // The source is recorded now, before the cropper starts, because the crop result
                // is read without it.
                fromCamera = isIntentEmpty(data);
                CropImage.activity(
                        CropImage.getPickImageResultUri(getActivity(), data))
                        .setGuidelines(CropImageView.Guidelines.ON)
                        .setAspectRatio(1, 1).start(getActivity());
            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // The cropped file's path becomes the file sent, along with the source recorded in
                // the first step.
                Uri resultUri = CropImage.getActivityResult(data)
                        .getUri();
                if (fromCamera) {
                    sendImage(new File(resultUri.getPath()), fromCamera);
                } else {
                    sendImage(new File(resultUri.getPath()), fromCamera);
                }
            }
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // interactionHandler was set in onAttach, which runs before this.
        interactionHandler.onTitleChanged(getString(R.string.app_title));
        messageInput = view.findViewById(R.id.et_message);
        // Long click is turned off, and text selection action modes go through
        // InputActionModeCallback.
        messageInput.setLongClickable(false);
        messageInput.setCustomSelectionActionModeCallback(new InputActionModeCallback(this));


        sendButton = view.findViewById(R.id.btn_send);
        pickImageButton = view.findViewById(R.id.iv_pick_image);
        pickImageButton.setOnClickListener(new PickImageListener(this));
        sendButton.setOnClickListener(new SendMessageListener(this));
        // Must exist before the TypingWatcher is added, because the watcher posts to it on the
        // first change.
        handler = new Handler();
        messageInput.addTextChangedListener(new TypingWatcher(this));

        chatList = view.findViewById(R.id.rv_chat);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this.getActivity());
        // Stacking from the end keeps the newest messages at the bottom when the list opens.
        mLayoutManager.setStackFromEnd(true);
        chatList.setLayoutManager(mLayoutManager);
        chatList.setItemAnimator(new DefaultItemAnimator());
        // First load from the store; the adapter gets this fragment as its UploadListener, which
        // routes retries to onUploadClick.
        messages = ConversationDao.getInstance(getActivity()).getMessages();
        adapter = new ChatListAdapter(this.getActivity(), messages, this);
        chatList.setAdapter(adapter);
        adapter.swapCursor(messages);

        // Set up the emoji popup for the message input
        emojiPopup = EmojiPopup.Builder.fromRootView(view)
                .build(messageInput);
        emojiButton = view.findViewById(R.id.btn_emoji);
        emojiButton.setOnClickListener(new EmojiShowListener(this));
        // Tapping the input closes the emoji popup.
        messageInput.setOnClickListener(new EmojiHideListener(this));
        // Posting delays the suggestion until after this setup returns; this local handler hides
        // the field of the same name.
        Handler handler = new Handler();
        handler.post(new RandomSuggestionRunnable(this));
    }

    /**
     * Parses incoming JSON and adds the message on the UI thread through AddMessageRunnable, then
     * sends a read receipt for its id. Text and type are read before anything is posted, but id is
     * read last, so a message without id is still shown and only the receipt is skipped.
     */
    public void handleIncomingMessage(String message) {
        try {
            JSONObject jsonObject = new JSONObject(message);
            Log.i(TAG, "message" + jsonObject.getString("text"));
            String imagename = jsonObject.getString("text");
            int type = jsonObject.getInt("type");
            if (this.getActivity() != null && !this.getActivity().isFinishing())
                this.getActivity().runOnUiThread(new AddMessageRunnable(this, type, imagename));
            if (messageListener != null)
                messageListener.onReadReceipt(jsonObject.getString("id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.chat_fragment, menu);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Cast without a type check, unlike the ChatControlListener cast below; a host that does
        // not implement MessageListener throws ClassCastException here.
        messageListener = (MessageListener) getActivity();
        if (context instanceof ChatControlListener) {
            this.interactionHandler = (ChatControlListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement UserInteractionHandler");
        }
    }

    @Override
    public void onUploadClick(String uriLocal, long messageId, int type) {
        ConversationDao.getInstance(getActivity()).updateMediaStatus(messageId, 0);
        Log.i(TAG, "retrying  " + messageId);
        new UploadImageTask(new File(uriLocal), messageId, type, false).execute();
    }

    /**
     * Chooses the type (1 by default, 2 for a camera shot with live cam on, 2 in developer mode
     * whatever the source), inserts a row holding the local path with 0 as its third argument, and
     * starts the upload with that row id. Example: live cam on, gallery image, developer off gives
     * type 1.
     */
    private void sendImage(File file, boolean fromCamera) {
        int type = 1;
        if (liveCamEnabled && fromCamera) type = 2;
        if (developerMode) type = 2;
        long return_id = ConversationDao
                .getInstance(getActivity()).insertMessage(type,
                        file.getAbsolutePath(), 0, 0);
        Log.i(TAG, "initially it is " + return_id);
        new UploadImageTask(file, return_id, type, true).execute();
    }

    /**
     * Blocking multipart POST of the file with the auth token and message id, using 60-second
     * connect and read timeouts. Returns the body as a string; throws IOException on a non-2xx
     * status or a network failure. Android forbids network calls on the main thread, so it runs
     * from doInBackground.
     */
    public String uploadImage(File filename, long messageid) throws IOException {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(60, TimeUnit.SECONDS);
        builder.readTimeout(60, TimeUnit.SECONDS);
        OkHttpClient client = builder.build();
        RequestBody req = RequestBody.create(MediaType
                .parse("image/jpeg"), filename);
        MultipartBody.Builder build = new MultipartBody.Builder()
                .setType(MediaType.parse("multipart/form-data"))
                .addFormDataPart("token", AppClass.appRepository.getAuthToken())
                .addFormDataPart("messageid", String.valueOf(messageid))
                .addFormDataPart("post_image", "xyz.png", req);
        MultipartBody body = build.build();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url("https://api.example:4000/api/post/add");

        requestBuilder.post(body);
        Request request = requestBuilder.build();
        Response response = client.newCall(request).execute();
        System.out.println("response is" + response.message());
        if (!response.isSuccessful()) {
            // The response is closed before throwing so its connection is released.
            response.close();
            throw new IOException("Unexpected code " + response);
        }
        Headers headers = response.headers();
        for (int i = 0; i < headers.size(); i++) {
            System.out.println(headers.name(i) + ": " + headers.value(i));
        }

        // The body is read once here; the caller parses it as JSON.
        return response.body().string();
    }

    /**
     * Uploads one message's image in the background. The constructor refreshes the list so the
     * pending row shows. doInBackground compresses and uploads the file, sets media status 2 on
     * success or 1 on failure, and sends the server's id and filename to messageListener.
     * onPostExecute then reloads the list.
     */
    private class UploadImageTask extends AsyncTask<Uri, Void, Void> {

        long messageId = 0;
        File file;
        int type;

        public UploadImageTask(File file, long messageId, int type, boolean shouldScroll) {
            this.file = file;
            this.messageId = messageId;
            this.type = type;
            // This runs in the constructor, before execute, so it happens on the thread that
            // creates the task; both callers here run on the UI thread.
            messages = ConversationDao.getInstance(getActivity())
                    .getMessages();
            adapter.swapCursor(messages);
            if (shouldScroll)
                chatList.scrollToPosition(messages.getCount() - 1);
        }

        @Override
        protected Void doInBackground(Uri... uri) {
            try {
                // let compress the image
                Compressor compressor = new Compressor(getActivity());
                // Quality 50 makes a smaller copy to upload; the row keeps the path of the
                // uncompressed file.
                compressor.setQuality(50);
                File destination = compressor.compressToFile(file);
                String response = uploadImage(destination, messageId);
                // Status 2 is written as soon as the upload returns and before the reply is
                // parsed, so a reply that is not valid JSON still leaves the row at 2.
                ConversationDao
                        .getInstance(getActivity())
                        .updateMediaStatus(messageId, 2);
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    // The server's id is read with getInt and widened to long.
                    long messageid = jsonObject.getInt("messageid");
                    Log.i(TAG, "upload response it is " + messageid);
                    String filename = jsonObject.getString("filename");
                    JSONObject chatMessage = new JSONObject();
                    chatMessage.put("text", filename);
                    chatMessage.put("id", messageid);
                    chatMessage.put("type", type);
                    // The outgoing message carries the filename from the server instead of the
                    // local path; this call runs on the background thread.
                    messageListener.onChatMessage(chatMessage);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } catch (IOException e) {
                e.printStackTrace();
                ConversationDao
                        .getInstance(getActivity())
                        .updateMediaStatus(messageId, 1);
            } catch (Exception e) {
                e.printStackTrace();
                ConversationDao
                        .getInstance(getActivity())
                        .updateMediaStatus(messageId, 1);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                // Reloads on the UI thread so the final media status is shown.
                messages = ConversationDao.getInstance(getActivity())
                        .getMessages();
                adapter.swapCursor(messages);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }
}
