package rentenia.randomchat.view;

class ConnectAuthListener implements d.a.c.a_2.a_2, Runnable {
    final HomeActivity activity;

    ConnectAuthListener(HomeActivity aActivity) {
        this.activity = aActivity;
    }

    @Override
    public void a(Object... args) {
        activity.runOnUiThread(this);
    }

    @Override
    public void run() {
        if (!activity.isActivityDestroyed()) activity.onStartSearch();
    }
}
