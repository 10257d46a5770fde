// Stand-in for the ad event listener.
package com.google.android.gms.ads;

public class AdListener {
}
