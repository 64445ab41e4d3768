// Stand-in for AdMob's RewardedVideoAd (play-services-ads, not served): load reports loaded; a shown video opens, starts, rewards and closes.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {

    private final Handler main = new Handler(Looper.getMainLooper());
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public RewardedVideoAd() {
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    /** Loads on the main looper, like the SDK's answer, so a listener set after loadAd still hears it. */
    public void loadAd(String adUnitId, AdRequest request) {
        main.post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (listener != null) {
                    listener.onRewardedVideoAdLoaded();
                }
            }
        });
    }

    /** Plays the loaded video to its end: opened, started, rewarded, closed. */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRewardedVideoAdOpened();
                    listener.onRewardedVideoStarted();
                    listener.onRewarded(new RewardItem());
                    listener.onRewardedVideoAdClosed();
                }
            }
        });
    }

    /** Nothing plays in the background here, so pausing and resuming change nothing. */
    public void pause(Context context) {
    }

    public void resume(Context context) {
    }

    /** After destroy no event reaches the listener any more. */
    public void destroy(Context context) {
        listener = null;
    }
}
