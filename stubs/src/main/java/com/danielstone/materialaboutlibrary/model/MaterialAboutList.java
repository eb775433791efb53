/*
 * Stand-in for material-about-library, which no registry here serves: a small replacement with only
 * the members that this app calls.
 */
package com.danielstone.materialaboutlibrary.model;

import java.util.Arrays;
import java.util.List;

/**
 * The cards of an about screen, in the order shown.
 */
public class MaterialAboutList {

    private final List<MaterialAboutCard> cards;

    public MaterialAboutList(MaterialAboutCard... cards) {
        this.cards = Arrays.asList(cards);
    }

    public List<MaterialAboutCard> getCards() {
        return cards;
    }
}
