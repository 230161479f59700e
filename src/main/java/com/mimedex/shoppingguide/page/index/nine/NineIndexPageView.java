package com.mimedex.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.mimedex.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * 首页 - 九块九选品 - Activity
 */

public interface NineIndexPageView {

    Activity getPageActivity();

    FragmentManager getPageFragmentManager();

    /**
     * 获取下拉刷新控件
     *
     * @return 下拉刷新控件
     */
    SwipeToLoadLayout getSwipeLayout();

    /**
     * 获取RecyclerView
     *
     * @return RecyclerView
     */
    RecyclerView getRecyclerView();

    /**
     * 获取 tabLayout
     *
     * @return tabLayout
     */
    CustomTabLayout getTabLayout();

    /**
     * 获取 viewPager
     *
     * @return viewPager
     */
    ViewPager getViewPager();

    /**
     * 获取内容布局
     *
     * @return 内容布局 FrameLayout
     */
    FrameLayout getContentFrame();

    /**
     * 获取 appBar 布局
     *
     * @return appBar 布局 AppBarLayout
     */
    AppBarLayout getAppBarLayout();

    LinearLayout getLoadingLayout();

    LinearLayout getErrorLayout();

    Button getErrorReloadButton();
}
