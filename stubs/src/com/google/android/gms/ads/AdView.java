// Stand-in for AdMob's banner AdView (play-services-ads, not served): an empty banner slot that loads at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** There is no ad server here: the request counts as loaded and the slot stays empty. */
    public void loadAd(AdRequest request) {
    }
}
