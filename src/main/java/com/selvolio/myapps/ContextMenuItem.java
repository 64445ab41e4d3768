package com.selvolio.myapps;

import android.graphics.drawable.Drawable;

/**
 * One row of the add-post menu: an icon and its title.
 */
public class ContextMenuItem {

    private Drawable drawable;
    private String text;

    public ContextMenuItem(Drawable drawable, String text) {
        this.drawable = drawable;
        this.text = text;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public String getText() {
        return text;
    }
}
