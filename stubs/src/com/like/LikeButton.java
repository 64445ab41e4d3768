// Stand-in for com.like's LikeButton (not served): a round button that toggles liked on a click and tells its OnLikeListener.
package com.like;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * Extends ImageView and draws a plain 48-pixel circle, red when liked and grey otherwise, where
 * the library's FrameLayout shows an animated heart.
 */
public class LikeButton extends ImageView {

    private static final int LIKED = Color.rgb(0xE5, 0x39, 0x35);
    private static final int NOT_LIKED = Color.rgb(0x9E, 0x9E, 0x9E);

    private final GradientDrawable icon = new GradientDrawable();
    private OnLikeListener onLikeListener;
    private boolean liked;

    public LikeButton(Context context) {
        this(context, null);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        icon.setShape(GradientDrawable.OVAL);
        icon.setSize(48, 48);
        setImageDrawable(icon);
        setLiked(false);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setLiked(!liked);
                if (onLikeListener != null) {
                    if (liked) {
                        onLikeListener.liked(LikeButton.this);
                    } else {
                        onLikeListener.unLiked(LikeButton.this);
                    }
                }
            }
        });
    }

    public void setOnLikeListener(OnLikeListener onLikeListener) {
        this.onLikeListener = onLikeListener;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
        icon.setColor(liked ? LIKED : NOT_LIKED);
    }
}
