// Stand-in for AdMob's AdListener (play-services-ads, not served): the events an interstitial reports.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
