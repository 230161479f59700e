/*
 * The calls a page of orders takes from its view: set up once, then load by a code.
 */
package com.mimedex.shoppingguide.page.point.presenter;

public interface OrderListPresenter {

    /** Sets up the page's list; runs before the first load. */
    void init();

    /** 70004 first load, 70002 reload, 70001 pull to refresh. */
    void loadData(int code);
}
