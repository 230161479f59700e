/*
 * Contract for one order page: its host, the tab and source tag it was created with, and the
 * widgets a presenter drives for the list, pull-to-refresh and the loading and error states.
 */
package com.mimedex.shoppingguide.page.point;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.mimedex.shoppingguide.page.point.bean.OrderTabBean;
import com.mimedex.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * A page of orders (MyOrderListFragment, MyOrderListLocalFragment). The views are null while the
 * page has no view.
 */
public interface OrderListView {

    Activity getHostActivity();

    OrderTabBean getOrderTab();

    String getTabName();

    /**
     * The source tag given at creation, such as "my_order" from MyOrderActivity.
     */
    String getPageFrom();

    BetterRecyclerView getRecyclerView();

    LinearLayoutManager getLayoutManager();

    SwipeToLoadLayout getSwipeToLoadLayout();

    LinearLayout getLoadingLayout();

    LinearLayout getErrorLayout();

    Button getErrorReloadButton();
}
