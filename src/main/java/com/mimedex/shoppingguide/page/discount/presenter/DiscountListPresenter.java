/*
 * The contract for one discount tab's goods list: set it up, load it, and track scrolling and
 * visibility.
 */
package com.mimedex.shoppingguide.page.discount.presenter;

public interface DiscountListPresenter {

    void initList();

    /** 70004 first load, 70001 pull to refresh. */
    void loadData(int code);

    void updatePosition(int position);

    void setPageVisible(boolean visible);
}
