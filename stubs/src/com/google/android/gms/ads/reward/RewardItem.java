// Stand-in for AdMob's RewardItem (play-services-ads, not served): the reward a watched video earns.
package com.google.android.gms.ads.reward;

public class RewardItem {

    RewardItem() {
    }
}
