/*
 * Stand-in for material-about-library, which no registry here serves: a small replacement with only
 * the members that this app calls.
 */
package com.danielstone.materialaboutlibrary;

import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.danielstone.materialaboutlibrary.model.MaterialAboutCard;
import com.danielstone.materialaboutlibrary.model.MaterialAboutList;

/**
 * Shows getActivityTitle() as the title and the cards of getMaterialAboutList() as a scrolling list.
 */
public abstract class MaterialAboutActivity extends AppCompatActivity {

    protected abstract MaterialAboutList getMaterialAboutList(Context context);

    protected abstract CharSequence getActivityTitle();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getActivityTitle());
        LinearLayout cards = new LinearLayout(this);
        cards.setOrientation(LinearLayout.VERTICAL);
        for (MaterialAboutCard card : getMaterialAboutList(this).getCards()) {
            cards.addView(card.createView(this));
        }
        // The library uses a RecyclerView; this stub builds every card at once.
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(cards);
        setContentView(scrollView);
    }
}
