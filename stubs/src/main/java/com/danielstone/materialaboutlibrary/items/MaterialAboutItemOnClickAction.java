/*
 * Stand-in for material-about-library, which no registry here serves: a small replacement with only
 * the members that this app calls.
 */
package com.danielstone.materialaboutlibrary.items;

/**
 * What an item does when it is tapped.
 */
public interface MaterialAboutItemOnClickAction {
    void onClick();
}
