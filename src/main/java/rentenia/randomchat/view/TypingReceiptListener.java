package rentenia.randomchat.view;

class TypingReceiptListener implements d.a.c.a_2.a_2, Runnable {
    final HomeActivity activity;

    TypingReceiptListener(HomeActivity aActivity) {
        this.activity = aActivity;
    }

    @Override
    public void a(Object... args) {
        activity.runOnUiThread(this);
    }

    @Override
    public void run() {
        if (activity.isActivityDestroyed()) return;
        activity.statusView.setText("typing...");
        activity.handler.removeCallbacks(activity.searchTimeoutTask);
        activity.handler.postDelayed(activity.searchTimeoutTask, 2000L);
    }
}
