/*
 * Stand-in for material-about-library, which no registry here serves: a small replacement with only
 * the members that this app calls.
 */
package com.danielstone.materialaboutlibrary.items;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * A row with icon, text and sub-text; it can be tapped when it has an action.
 */
public class MaterialAboutActionItem extends MaterialAboutItem {

    private final CharSequence text;
    private final CharSequence subText;
    private final Drawable icon;
    private final MaterialAboutItemOnClickAction onClickAction;

    private MaterialAboutActionItem(Builder builder) {
        this.text = builder.text;
        this.subText = builder.subText;
        this.icon = builder.icon;
        this.onClickAction = builder.onClickAction;
    }

    @Override
    public View createView(Context context) {
        View row = createRow(context, icon, text, subText);
        if (onClickAction != null) {
            row.setOnClickListener(v -> onClickAction.onClick());
        }
        return row;
    }

    public static class Builder {
        private CharSequence text;
        private CharSequence subText;
        private Drawable icon;
        private MaterialAboutItemOnClickAction onClickAction;

        public Builder text(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder subText(CharSequence subText) {
            this.subText = subText;
            return this;
        }

        public Builder icon(Drawable icon) {
            this.icon = icon;
            return this;
        }

        public Builder setOnClickAction(MaterialAboutItemOnClickAction onClickAction) {
            this.onClickAction = onClickAction;
            return this;
        }

        public MaterialAboutActionItem build() {
            return new MaterialAboutActionItem(this);
        }
    }
}
