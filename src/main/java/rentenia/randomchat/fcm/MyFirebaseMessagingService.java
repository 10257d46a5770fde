/*
 * Handles incoming FCM messages and turns them into system notifications. A data payload may carry
 * must_update_version, which is saved to the app repository, and image_url, which marks the push
 * as an image push. Only messages with a notification part produce a notification. Plain pushes
 * are shown at once. Image pushes post an ImageLoadTask to the main looper, and its Glide load
 * ends in ImageTarget, which calls showNotification with the bitmap as a big picture.
 */
package rentenia.randomchat.fcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import rentenia.randomchat.AppClass;
import rentenia.randomchat.R;
import rentenia.randomchat.view.HomeActivity;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.i("MyFirebaseMsgService", "From: " + remoteMessage.getFrom());
        boolean isImagePush = false;
        if (remoteMessage.getData().size() > 0) {
            Log.i("MyFirebaseMsgService", "Message data payload: " + remoteMessage.getData());
            Map<String, String> data = remoteMessage.getData();
            if (null != data) {
                if (data.containsKey("must_update_version")) {
                    // Integer.valueOf throws NumberFormatException on a non-numeric value, which
                    // ends this callback before any notification is shown.
                    int mustUpdateVersion = Integer.valueOf(data.get("must_update_version"));
                    AppClass.appRepository.setMustUpdateVersion(mustUpdateVersion);
                }

                // Only the key's presence is checked here; ImageLoadTask reads the URL itself
                // later.
                if (data.containsKey("image_url")) {
                    isImagePush = true;
                }
            }
        }

        // A data-only message updates state but shows nothing, even when it carries image_url.
        if (remoteMessage.getNotification() != null) {
            Log.d("MyFirebaseMsgService", "Message Notification Body: " + remoteMessage.getNotification().getBody());

            String title = remoteMessage.getNotification().getTitle();
            String body = remoteMessage.getNotification().getBody();
            if (isImagePush) {
                showImageNotification(title, body, remoteMessage.getData());
            } else {
                showNotification(title, body, null);
            }
        }

    }


    private void showImageNotification(final String title, final String body, final Map<String, String> data) {
        // Glide's into must be called on the main thread, and this callback runs off it, so the
        // load is posted to the main looper.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new ImageLoadTask(this, title, body, data));

    }


    /**
     * @param title new message title
     * @param body  message body
     * @param bmp   image to show in big picture notification
     */
    private void showNotification(String title, String body, Bitmap bmp) {


        PendingIntent resultPendingIntent;
        Intent i = new Intent(getBaseContext(), HomeActivity.class);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification reuse one PendingIntent
        // that opens HomeActivity.
        resultPendingIntent = PendingIntent.getActivity(getBaseContext(), 0, i, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.BigPictureStyle bigPictureStyle = null;

        // Without a bitmap the style stays null, and the notification is a plain one with title
        // and text.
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
        // Fixed id 1, so a new push replaces the notification already shown rather than adding
        // another.
        notificationManager.notify(1, builder.build());
    }


    /**
     * Glide target that turns a loaded bitmap into a big-picture notification; as an inner class
     * it can call the enclosing service's showNotification.
     */
    class ImageTarget extends SimpleTarget<Bitmap> {

        String title;
        String body;

        public ImageTarget(String title, String body) {
            this.title = title;
            this.body = body;
        }

        @Override
        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
            // Reached only when the load succeeds; a failed load is not overridden here, so that
            // push shows no notification.
            showNotification(title, body, bitmap);

        }
    }
}
