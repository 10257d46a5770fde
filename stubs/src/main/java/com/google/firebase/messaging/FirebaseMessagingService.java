// Stand-in for the Firebase messaging service: an Intent started on it is a push.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

/**
 * Unlike the library's service, a push arrives here as the extras of an Intent started on this
 * service.
 */
public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    // extras: "from", "title" and "body" (the notification); other string extras are data
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Bundle extras = intent.getExtras();
        Map<String, String> data = new HashMap<>();
        if (extras != null) {
            for (String key : extras.keySet()) {
                String value = extras.getString(key);
                if (value != null && !key.equals("from") && !key.equals("title") && !key.equals("body")) {
                    data.put(key, value);
                }
            }
        }
        String title = intent.getStringExtra("title");
        String body = intent.getStringExtra("body");
        RemoteMessage.Notification notification = title == null && body == null ? null : new RemoteMessage.Notification(title, body);
        onMessageReceived(new RemoteMessage(intent.getStringExtra("from"), data, notification));
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
