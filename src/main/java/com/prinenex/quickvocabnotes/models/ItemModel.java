/*
 * Holds a display label with an icon given either as a Drawable or as an int, leaving the other
 * form empty; toString yields only the label.
 */
package com.prinenex.quickvocabnotes.models;

import android.graphics.drawable.Drawable;

public class ItemModel {

    public final String text;
    public final int iconInt;
    public final Drawable iconDrawable;

    public ItemModel(String text, Drawable icon) {
        this.text = text;
        this.iconDrawable = icon;
        this.iconInt = 0;
    }

    public ItemModel(String text, Integer icon) {
        this.text = text;
        // Unboxes the Integer, so passing null throws a NullPointerException here.
        this.iconInt = icon;
        this.iconDrawable = null;
    }

    @Override
    public String toString() {
        return text;
    }
}
