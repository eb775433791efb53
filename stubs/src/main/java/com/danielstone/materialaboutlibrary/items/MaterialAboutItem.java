/*
 * Stand-in for material-about-library, which no registry here serves: a small replacement with only
 * the members that this app calls.
 */
package com.danielstone.materialaboutlibrary.items;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of a card: an icon beside its text and, where there is one, a second line.
 */
public abstract class MaterialAboutItem {

    public abstract View createView(Context context);

    View createRow(Context context, Drawable icon, CharSequence text, CharSequence subText) {
        int padding = Math.round(8 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(0, padding, 0, padding);
        if (icon != null) {
            ImageView iconView = new ImageView(context);
            iconView.setImageDrawable(icon);
            iconView.setPadding(0, 0, 2 * padding, 0);
            row.addView(iconView);
        }
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        TextView textView = new TextView(context);
        textView.setText(text);
        texts.addView(textView);
        if (subText != null) {
            TextView subTextView = new TextView(context);
            subTextView.setText(subText);
            texts.addView(subTextView);
        }
        row.addView(texts);
        return row;
    }
}
