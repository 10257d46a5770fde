package rentenia.randomchat.view;

/**
 * A socket event whose work is UI work: it runs on the UI thread, unless the activity is gone.
 */
abstract class UiEventListener implements d.a.c.a_2.a_2, Runnable {
    final HomeActivity activity;

    UiEventListener(HomeActivity aActivity) {
        this.activity = aActivity;
    }

    @Override
    public void a(Object... args) {
        activity.runOnUiThread(this);
    }

    @Override
    public void run() {
        if (!activity.isActivityDestroyed()) onEvent();
    }

    abstract void onEvent();
}
