package rentenia.randomchat.view;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import io.socket.client.IO;
import io.socket.client.Socket;

import rentenia.randomchat.AppClass;
import rentenia.randomchat.R;
import rentenia.randomchat.listener.ChatControlListener;
import rentenia.randomchat.listener.MessageListener;
import rentenia.randomchat.prefs.AppVersion;
import rentenia.randomchat.view.chat.ConversationFragment;
import rentenia.randomchat.view.chat.RateUsFragment;
import rentenia.randomchat.view.chat.SearchFragment;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class HomeActivity extends AppCompatActivity implements MessageListener, ChatControlListener {


    static final String TAG = HomeActivity.class.getSimpleName();

    /**
     * runtime permissions needed requested to make the app functional in Android 6+
     */
    static String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * interstitial ad instance
     */
    InterstitialAd interstitialAd;
    /**
     * socket to communication with stranger
     */
    Socket socket;
    /**
     * reference to toolbar
     */
    private Toolbar toolbar;
    /**
     * to display connection status
     */
    TextView statusView;
    /**
     * handler to schedule task
     */
    Handler handler;
    /**
     * whether app is in foreground or background
     */

    boolean paused = false;
    /**
     * reference of fragment manager
     */

    FragmentManager fragmentManager;
    /**
     * reference to current fragment
     */
    Fragment currentFragment;

    FirebaseRemoteConfig remoteConfig;
    /**
     * reference to this activity
     */
    private Activity activity;

    String secretKey;
    /**
     * whether ad should be shown as soon as app returns foreground
     */
    boolean adPending = false;
    /**
     * total navigation count to show interstitial ad
     */
    private int navigationCount = 0;

    /**
     * total number of messages sent in session
     */

    int totalMessages = 0;

    /**
     * message counter which will be reset after showing rating dialog to user
     */

    int messageCount = 0;
    /**
     * boolean to know whether or not to finish the activity
     */

    boolean finishOnBack = true;

    /**
     * a flag to know whether screen shot is allowed or not
     */

    boolean allowScreenshots = false;

    boolean searchEnabled = true;
    /**
     * whether a report was already sent
     */

    boolean reportSent = false;
    /**
     * id of the current stranger, sent with a report
     */
    String strangerId;
    /**
     * task scheduled on {@link #handler}
     */
    Runnable searchTimeoutTask = new SetOnlineTextRunnable(this);

    /**
     * method to check whether activing destroyed or not
     *
     * @return activity destroyed or not
     */

    final boolean isActivityDestroyed() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN)
            return isDestroyed();
        else
            return false;
    }


    /**
     * function to display rating dialog
     */
    final void showRatingDialogIfNeeded() {
        if (messageCount > 80) {
            if (!AppClass.appRepository.isRateNever() && !AppClass.appRepository.isRateFinished()) {
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                RateUsFragment rateUsDialog = RateUsFragment.newInstance("", false);
                //show the dialog
                try {
                    rateUsDialog.show(ft, "");
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        }
        //reset the message counter
        messageCount = 0;
    }


    private void showReportDialog() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.title(R.string.txt_report_reason);
        builder.cancelable(false);
        builder.customView(R.layout.layout_report, true);

        builder.positiveText(R.string.txt_submit);
        builder.onPositive(new ReportSubmitListener(this));
        builder.negativeText(R.string.txt_cancel);
        builder.onNegative(new DismissDialogListener(this));
        builder.autoDismiss(false);
        builder.show();

    }


    /**
     * show a rationale dialog if needed, otherwise request the permissions
     *
     * @param context current context
     */

    private static void showPermissionRationale(Context context) {

        if (shouldShowPermissionRationale(context)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage("We require requested permissions to in order to function correctly.");
            builder.setPositiveButton("Yes", new PermissionRequestListener(context));
            builder.setNegativeButton("No", new FinishActivityListener((HomeActivity) context));
            builder.show();

        } else {
            ActivityCompat.requestPermissions((Activity) context, PERMISSIONS, 101);
        }
    }


    /**
     * check whether required permissions are granted by the user or not
     *
     * @param context current context
     * @return permission exists or not
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * function to check whether reasons for rejecting proviided permissoin so that we will show
     * rationale or not
     *
     * @param context current context
     * @return rationale requried or not
     */
    private static boolean shouldShowPermissionRationale(Context context) {
        boolean shouldShow = false;
        for (int i = 0; i < PERMISSIONS.length; i++) {
            if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, PERMISSIONS[i])) {
                shouldShow = true;
                break;
            }
        }
        return shouldShow;
    }


    /**
     * method to init ui if permissions are granted, otherwise to ask for them
     */

    private void requestPermissionsAndInit() {

        if (hasPermissions(activity, PERMISSIONS)) {
            initUi();
        } else {
            showPermissionRationale(activity);
        }
    }

    /**
     * method to increment counter and display add when it's necessary
     */
    final void incrementNavigationCount() {
        navigationCount++;
        Log.d(TAG, "counter is" + navigationCount);
        if (!paused) {
            if (navigationCount > 5) {
                //reset the counter
                navigationCount = 0;
                //display add
                showInterstitialAd();
            }
        }
    }

    /**
     * function to init ui
     */
    private void initUi() {
        //init toolbar
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        //hide default title
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        loadInterstitialAd();
        statusView = findViewById(R.id.tv_status);
        handler = new Handler();
        fragmentManager = getFragmentManager();
        currentFragment = new SearchFragment();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(R.id.fl_fragment_holder, currentFragment);
        ft.commit();

        remoteConfig.fetch(28800L).addOnCompleteListener(this, new VersionCheckListener(this));
        connectToServer(secretKey);
    }

    /**
     * tell the user that a newer version is needed; its button closes the app
     */
    final void showUpdateRequiredDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("A newer version of the app is required. Please update to continue chatting.");
        builder.setPositiveButton("Update", new FinishActivityListener(this));
        builder.show();
    }


    /**
     * function to show interstitial ad
     */
    private void showInterstitialAd() {
        runOnUiThread(new LoadAdRunnable(this));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //forward the result to the conversation fragment
        if (currentFragment != null && currentFragment instanceof ConversationFragment) {
            ((ConversationFragment) currentFragment).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        //check currently conversation fragment is active
        if (currentFragment != null && currentFragment instanceof ConversationFragment) {
            ((ConversationFragment) currentFragment).showLeaveDialog();
        } else {
            if (currentFragment != null && currentFragment instanceof SearchFragment) {
                if (((SearchFragment) currentFragment).isNextState()) {
                    ((SearchFragment) currentFragment).showStopDialog();
                    return;
                }
            }

            if (socket != null) {
                //disconnect the socket
                Log.i(TAG, "disconnecting..");
                socket.off();
                socket.disconnect();

            }
            if (finishOnBack) {
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //  disable screen shot
        if (!allowScreenshots) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }

        //inflate the layout file
        setContentView(R.layout.activity_home);
        activity = this;
        //change the background resource
        getWindow().setBackgroundDrawableResource(R.drawable.bg_chat_screen);

        remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .build();
        remoteConfig.setConfigSettings(configSettings);

        MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            requestPermissionsAndInit();
        } else {
            initUi();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.d(TAG, "onRequestPermissionsResult()");
        switch (requestCode) {
            case 101: {
                //denied with "never ask again": a new request would be refused at once, again and again
                if (!hasPermissions(activity, PERMISSIONS) && !shouldShowPermissionRationale(activity)) {
                    finish();
                } else {
                    requestPermissionsAndInit();
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (socket != null) {
            //disconnect the socket, its listeners hold this activity
            socket.off();
            socket.disconnect();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        //check interstitial ad pending or not
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
            adPending = false;
        }
    }

    public void loadInterstitialAd() {

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        interstitialAd.setAdListener(new InterstitialAdListener(this));
    }

    /**
     * function to send next message to server
     */
    @Override
    public void onNext() {
        socket.emit("next", "");
        handler.removeCallbacks(searchTimeoutTask);
        statusView.setText("searching..");
        //rating dialog
        showRatingDialogIfNeeded();
        try {
            currentFragment = new SearchFragment();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.replace(R.id.fl_fragment_holder, currentFragment);
            ft.commit();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }


    }

    /**
     * method to show the report dialog unless a report was already sent
     */
    @Override
    public void onReport() {
        if (reportSent) {
            Toast.makeText(HomeActivity.this, R.string.txt_already_sent, Toast.LENGTH_SHORT).show();

        } else {
            showReportDialog();
        }

    }

    /**
     * connect the socket and register its event listeners
     */
    final void connectToServer(String key) {

        try {
            finishOnBack = false;


            IO.Options options = new IO.Options();
            options.query = "version_code=" + AppVersion.getVersionCode(activity) + "&app_package=" + getApplicationContext().getPackageName() + "&secret_key=" + key;
            socket = IO.socket("https://chat.example:4000", options);

            socket.on("connect", new ConnectAuthListener(this));
            socket.on("state", new StatusEventListener(this));
            socket.on("chat message", new StrangerMessageListener(this));
            socket.on("receipt", new ReadReceiptListener(this));
            socket.on("typing", new TypingReceiptListener(this));
            socket.on("unauthorized", new UnauthorizedEventListener(this));
            socket.on("disconnect", new DisconnectEventListener(this));
            if (!socket.connected()) {
                Log.i(TAG, "new connecting");
                socket.connect();
            } else {
                Log.i(TAG, "already skipping");
            }
            Runnable task = new SetReadyRunnable(this);
            handler.postDelayed(task, 1000L);

        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * function to send leave message to server
     */
    @Override
    public void onLeave() {
        socket.emit("leave", "");
        handler.removeCallbacks(searchTimeoutTask);
        statusView.setText("you left");
        //rating dialog
        showRatingDialogIfNeeded();


        //display search fragment again
        currentFragment = SearchFragment.newInstance("again", null);
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right);
        ft.replace(R.id.fl_fragment_holder, currentFragment);
        ft.commitAllowingStateLoss();


    }

    /**
     * method to send typing message to server
     */
    @Override
    public void onTyping() {
        if (null != socket) {
            try {
                this.socket.emit("typing", '1');
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
    }

    /**
     * method to send read receipt to server
     *
     * @param id uid
     */
    @Override
    public void onReadReceipt(String id) {
        socket.emit("read", id);

    }

    /**
     * method to send chat message to server
     *
     * @param jsonObject stranger message to send
     */

    @Override
    public void onChatMessage(JSONObject jsonObject) {
        totalMessages++;
        messageCount++;
        socket.emit("chat message", jsonObject);
    }

    /**
     * update toolbar title
     *
     * @param aTitle string to set to title container
     */

    @Override
    public void onTitleChanged(String aTitle) {

        ((TextView) findViewById(R.id.tv_title)).setText(aTitle);

    }


    /**
     * @param title new message title
     * @param body  message body
     * @param bmp   image to show in big picture notification
     */
    private void showNotification(String title, String body, Bitmap bmp) {


        PendingIntent resultPendingIntent;
        Intent i = new Intent(this, HomeActivity.class);
        resultPendingIntent = PendingIntent.getActivity(this, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.BigPictureStyle bigPictureStyle = null;

        if (null != bmp) {
            bigPictureStyle = new NotificationCompat.BigPictureStyle();
            bigPictureStyle.setSummaryText(body);
            bigPictureStyle.bigPicture(bmp);
        }

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        builder.setContentTitle(title);
        builder.setContentText(body);
        builder.setStyle(bigPictureStyle);
        builder.setAutoCancel(true);
        builder.setSound(defaultSoundUri);
        builder.setContentIntent(resultPendingIntent);
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(0, builder.build());
    }


    /**
     * function to send start message to server
     */
    @Override
    public void onStartSearch() {
        socket.emit("start", "");
        statusView.setText("searching..");
    }

    public String postReport(String reporter, String reportTo, String reason, String description) throws IOException {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(60L, TimeUnit.SECONDS);
        builder.readTimeout(60L, TimeUnit.SECONDS);
        OkHttpClient client = builder.build();

        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("reporter", String.valueOf(reporter));
        formBuilder.add("report_to", reportTo);
        formBuilder.add("reason", reason);
        formBuilder.add("desc", description);

        FormBody formBody = formBuilder.build();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url("https://chat.example:4000/api/auth/report/add");
        requestBuilder.post(formBody);
        Request request = requestBuilder.build();
        Response response = client.newCall(request).execute();
        System.out.println("response is" + response.message());
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException("Unexpected code " + response);
        }

        Headers headers = response.headers();
        for (int i = 0; i < headers.size(); i++) {
            System.out.println(headers.name(i) + ": " + headers.value(i));
        }

        return response.body().string();
    }

    class ReportTask extends AsyncTask<Void, Void, Boolean> {

        String reporter;
        String reportTo;
        String reason;
        String description;

        public ReportTask(String mReporter, String reportTo, String reasonToReport, String description) {
            this.reporter = mReporter;
            this.reportTo = reportTo;
            this.reason = reasonToReport;
            this.description = description;

        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            try {
                postReport(reporter, reportTo, reason, description);
                return true;
            } catch (IOException e) {
                Log.i(TAG, e.getMessage(), e);
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean success) {
            super.onPostExecute(success);
            if (success) {
                Toast.makeText(HomeActivity.this, "Report submitted successfully.", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(HomeActivity.this, "Error in submitting in report", Toast.LENGTH_LONG).show();
            }
        }
    }


}
