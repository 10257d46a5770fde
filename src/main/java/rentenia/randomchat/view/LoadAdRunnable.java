/*
 * Shows the activity's interstitial ad if it has finished loading, and otherwise records the
 * request in adPending. Does nothing once the activity is destroyed.
 */
package rentenia.randomchat.view;

class LoadAdRunnable implements Runnable {
    final HomeActivity activity;

    LoadAdRunnable(HomeActivity aActivity) {
        this.activity = aActivity;
    }

    @Override
    public void run() {
        if (activity.isActivityDestroyed()) return;
        if (activity.interstitialAd.isLoaded()) {
            activity.interstitialAd.show();
        } else {
            activity.adPending = true;
        }
    }
}
