package rentenia.randomchat.view;

class LoadAdRunnable implements Runnable {
    final HomeActivity activity;

    LoadAdRunnable(HomeActivity aActivity) {
        this.activity = aActivity;
    }

    @Override
    public void run() {
        if (activity.isActivityDestroyed()) return;
        if (activity.interstitialAd.a()) {
            activity.interstitialAd.b();
        } else {
            activity.adPending = true;
        }
    }
}
