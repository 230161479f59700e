/*
 * Contract between the goods-list fragment and DiscountListPresenterImpl, to whose constructor the
 * fragment passes itself. It exposes the recycler and its layout manager, the swipe layout, the
 * empty, loading and error panels, the reload button, the floating buttons and the page
 * identifiers that arrive as fragment arguments. In DiscountListFragment the layout manager is
 * null until initView runs, and the floating-button getters return views owned by the host
 * DiscountActivity.
 */
package com.mimedex.shoppingguide.page.discount;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.mimedex.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface DiscountListView {


    /**
     * 当前商品列表recyclerView
     **/
    BetterRecyclerView getRecyclerView();

    /**
     * 获取标识  String类型
     **/
    String getStrParam();

    /**
     * 获取标识  int类型
     **/
    int getPageId();

    /**
     * 获取当前标题
     **/
    String getPageName();

    /**
     *  来源页面
     **/
    String getPageFrom();


    /**
     * 获取当前swipLayout
     **/
    SwipeToLoadLayout getSwipeLayout();

    /**
     * 获取当前RecycleView的layoutManager
     **/
    LinearLayoutManager getLayoutManager();


    /**
     * 获取无数据时for empty的布局
     **/
    RelativeLayout getEmptyLayout();

    /**
     * 获取悬浮按钮布局
     **/
    RelativeLayout getFloatBtnLayout();

    /**
     * 获取悬浮页码按钮
     **/
    LinearLayout getFloatNumLayout();

    /**
     * 悬浮返回顶部按钮
     **/
    LinearLayout getFloatToTopLayout();

    /**
     * 网络异常重新加载的布局
     **/
    LinearLayout getErrorLayout();

    /**
     * 加载提示布局
     **/
    LinearLayout getLoadingLayout();

    /**
     * 重新加载按钮
     **/
    Button getReloadButton();

    /**
     * 当前activity
     **/
    Activity getCurrentActivity();
}
