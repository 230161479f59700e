/*
 * What a snap-up goods page asks of its presenter: set up its list, load it, and update the float
 * button's count.
 */
package com.mimedex.shoppingguide.page.rank.presenter;

public interface SnapUpListPresenter {

    /** Shows the position in the float button's numbers. */
    void loadPage(int position);

    /** Sets the list up with its loader (before the first load). */
    void reset();

    /** 70004 first load, 70001 pull to refresh. */
    void loadData(int code);
}
