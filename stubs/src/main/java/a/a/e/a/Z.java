// Stand-in for the support library's NotificationCompat, over the platform Notification.Builder.
package a.a.e.a;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

public class Z {

    // big picture style
    public static class b_2 {
        final Notification.BigPictureStyle style = new Notification.BigPictureStyle();

        public b_2 a(CharSequence summary) {
            style.setSummaryText(summary);
            return this;
        }

        public b_2 a(Bitmap picture) {
            style.bigPicture(picture);
            return this;
        }
    }

    // builder
    public static class d_2 {
        final Notification.Builder builder;

        public d_2(Context context) {
            builder = new Notification.Builder(context);
        }

        public d_2 b(int smallIcon) {
            builder.setSmallIcon(smallIcon);
            return this;
        }

        public d_2 a(Bitmap largeIcon) {
            builder.setLargeIcon(largeIcon);
            return this;
        }

        public d_2 c(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        public d_2 b(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        public d_2 a(b_2 style) {
            builder.setStyle(style == null ? null : style.style);
            return this;
        }

        public d_2 a(boolean autoCancel) {
            builder.setAutoCancel(autoCancel);
            return this;
        }

        public d_2 a(Uri sound) {
            builder.setSound(sound);
            return this;
        }

        public d_2 a(PendingIntent intent) {
            builder.setContentIntent(intent);
            return this;
        }

        public Notification a() {
            return builder.build();
        }
    }
}
