/*
 * Lists what the list presenter may read from its screen: the host activity, the goods list and
 * its layout manager, the page details, and the loading, empty, error and floating views.
 * SnapUpListFragment implements it and takes the floating views from SnapUpNewActivity.
 */
package com.mimedex.shoppingguide.page.rank;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.mimedex.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface SnapUpListView {

    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    int getPageId();

    String getPageName();

    String getPageFrom();

    SwipeToLoadLayout getSwipeToLoadLayout();

    LinearLayoutManager getLayoutManager();

    RelativeLayout getEmptyBaseLayout();

    RelativeLayout getFloatBtnLayout();

    LinearLayout getFloatNumLayout();

    LinearLayout getLoadingLayout();

    TextView getCurrentNumView();

    TextView getTotalNumView();

    LinearLayout getToTopLayout();

    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();
}
