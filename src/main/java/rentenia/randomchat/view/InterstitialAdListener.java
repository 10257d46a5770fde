/*
 * Interstitial ad listener bound to the home activity, inheriting each of AdListener's callbacks
 * unchanged.
 */
package rentenia.randomchat.view;

import com.google.android.gms.ads.AdListener;

class InterstitialAdListener extends AdListener {
    final HomeActivity activity;

    InterstitialAdListener(HomeActivity aActivity) {
        this.activity = aActivity;
    }
}
