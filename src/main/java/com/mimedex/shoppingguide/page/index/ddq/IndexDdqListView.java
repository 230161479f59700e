/*
 * Contract for the screen that lists one rush-buy round's goods. IndexDdqNewListFragment
 * implements it and hands itself to its list presenter. Through these getters the presenter can
 * reach the recycler and its layout manager, the pull-to-refresh container, the loading, error and
 * empty panels, the floating buttons and app bar, the round bean and the host activity.
 */
package com.mimedex.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.mimedex.shoppingguide.model.RushBuyRoundBean;
import com.mimedex.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface IndexDdqListView {
    BetterRecyclerView getRecyclerGoodsList();

    /**
     * The round whose goods the list shows, as read from the fragment's arguments.
     */
    RushBuyRoundBean getRoundBean();

    String getPageTitle();

    String getPageSubtitle();

    SwipeToLoadLayout getSwipeToLoadLayout();

    LinearLayoutManager getLayoutManager();

    RelativeLayout getRelativeEmptyBase();

    RelativeLayout getRelativeFloatBtn();

    /**
     * The floating-button getters return views owned by the container fragment, not by the list
     * screen itself.
     */
    LinearLayout getLinearFloatBtnNum();

    LinearLayout getLinearFloatBtnToTop();

    CoordinatorLayout getCoordinatorLayout();

    AppBarLayout getAppBarLayout();

    LinearLayout getLinearErrorReload();

    LinearLayout getLinearLoading();

    Button getBtnErrorReload();

    Activity getHostActivity();
}
