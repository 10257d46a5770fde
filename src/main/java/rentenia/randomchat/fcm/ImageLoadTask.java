/*
 * Runnable that loads the push image with Glide into the service's ImageTarget, which then posts
 * the notification.
 */
package rentenia.randomchat.fcm;

import com.bumptech.glide.Glide;

import java.util.Map;

class ImageLoadTask implements Runnable {

    final MyFirebaseMessagingService service;
    final String title;
    final String body;
    final Map data;

    ImageLoadTask(MyFirebaseMessagingService service, String title, String body, Map data) {
        this.service = service;
        this.title = title;
        this.body = body;
        this.data = data;
    }


    @Override
    public void run() {
        MyFirebaseMessagingService.ImageTarget target = service.new ImageTarget(title, body);
        // The cast assumes the raw map holds a String under image_url; this task is only posted
        // when that key exists.
        Glide.with(service.getApplicationContext()).load((String) data.get("image_url")).into(target);
    }
}
