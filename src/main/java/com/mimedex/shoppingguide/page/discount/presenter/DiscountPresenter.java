/*
 * The discount screen's presenter contract; DiscountActivityPresenter implements it with
 * TabsLoader.
 */
package com.mimedex.shoppingguide.page.discount.presenter;

public interface DiscountPresenter {

    /** Loads the discount tabs into the tab layout over the pages of their goods. */
    void init();
}
