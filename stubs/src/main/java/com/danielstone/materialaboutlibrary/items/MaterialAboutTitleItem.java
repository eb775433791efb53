/*
 * Stand-in for material-about-library, which no registry here serves: a small replacement with only
 * the members that this app calls.
 */
package com.danielstone.materialaboutlibrary.items;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * The app's title row: icon, name and a description.
 */
public class MaterialAboutTitleItem extends MaterialAboutItem {

    private final CharSequence text;
    private final CharSequence desc;
    private final int iconRes;

    private MaterialAboutTitleItem(Builder builder) {
        this.text = builder.text;
        this.desc = builder.desc;
        this.iconRes = builder.iconRes;
    }

    @Override
    public View createView(Context context) {
        return createRow(context, ContextCompat.getDrawable(context, iconRes), text, desc);
    }

    public static class Builder {
        private CharSequence text;
        private CharSequence desc;
        private int iconRes;

        public Builder text(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder desc(CharSequence desc) {
            this.desc = desc;
            return this;
        }

        public Builder icon(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        public MaterialAboutTitleItem build() {
            return new MaterialAboutTitleItem(this);
        }
    }
}
