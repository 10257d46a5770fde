// Stand-in for an interstitial ad: none ever loads here.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private String adUnitId;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String id) {
        adUnitId = id;
    }

    public void a(AdListener adListener) {
        listener = adListener;
    }

    public boolean a() {
        return false;
    }

    // show: nothing is ever loaded, so nothing to show
    public void b() {
    }
}
