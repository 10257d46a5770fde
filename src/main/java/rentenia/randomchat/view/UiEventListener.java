package rentenia.randomchat.view;

import io.socket.emitter.Emitter;

/**
 * A socket event whose work is UI work: it runs on the UI thread, unless the activity is gone.
 */
abstract class UiEventListener implements Emitter.Listener, Runnable {
    final HomeActivity activity;

    UiEventListener(HomeActivity aActivity) {
        this.activity = aActivity;
    }

    @Override
    public void call(Object... args) {
        activity.runOnUiThread(this);
    }

    @Override
    public void run() {
        if (!activity.isActivityDestroyed()) onEvent();
    }

    abstract void onEvent();
}
