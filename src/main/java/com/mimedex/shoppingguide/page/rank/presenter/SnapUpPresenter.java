/*
 * Lets the snap-up screen set up its tabs and pages.
 */
package com.mimedex.shoppingguide.page.rank.presenter;

public interface SnapUpPresenter {

    /** Loads the snap-up tabs into the tab layout over the pages of their goods. */
    void init();
}
