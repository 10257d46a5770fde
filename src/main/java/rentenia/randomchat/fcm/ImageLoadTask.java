package rentenia.randomchat.fcm;

import b.b.a.i_2;

import java.util.Map;

class ImageLoadTask implements Runnable {

    final MyFirebaseMessagingService service;
    final String title;
    final String body;
    final Map data;

    ImageLoadTask(MyFirebaseMessagingService context, String tit, String bod, Map data) {
        this.service = context;
        this.title = tit;
        this.body = bod;
        this.data = data;
    }


    @Override
    public void run() {
        MyFirebaseMessagingService.ImageTarget target = service.new ImageTarget(title, body);
        i_2.b(service.getApplicationContext()).a((String) data.get("image_url")).a(target);
    }
}
