// Stand-in for com.cunoraz's GifView (not served): the app only declares it in row holders, so it is a plain view.
package com.cunoraz.gifview.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class GifView extends View {

    public GifView(Context context) {
        super(context);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
