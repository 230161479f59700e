/*
 * The call that readies the order search screen.
 */
package com.mimedex.shoppingguide.page.point.presenter;

public interface OrderSearchPresenter {

    /** Makes the search button (and the error layout's reload) search the order number entered. */
    void init();
}
