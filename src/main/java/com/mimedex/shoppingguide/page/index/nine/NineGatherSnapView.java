package com.mimedex.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * 九块九抢购列表
 */
public interface NineGatherSnapView {

    /**
     * 获取当前 Activity
     *
     * @return Activity 当前 Activity
     */
    Activity getActivity();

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
     * 获取浮动按钮布局
     *
     * @return RelativeLayout
     */
    RelativeLayout getFloatBtnLayout();

    /**
     * 获取浮动按钮数字布局
     *
     * @return LinearLayout 浮动按钮数字布局
     */
    LinearLayout getFloatNumLayout();

    /**
     * 获取浮动按钮当前数字
     *
     * @return TextView 浮动按钮当前数字
     */
    TextView getFloatNumCurrent();

    /**
     * 获取浮动按钮总数字
     *
     * @return TextView 浮动按钮总数字
     */
    TextView getFloatNumTotal();

    /**
     * 获取浮动按钮点击回到顶部布局
     *
     * @return LinearLayout 浮动按钮回到顶部布局
     */
    LinearLayout getFloatToTopLayout();

    /**
     * 获取错误布局
     *
     * @return LinearLayout 错误布局
     */
    LinearLayout getErrorLayout();

    /**
     * 获取重新加载按钮
     *
     * @return Button 重新加载按钮
     */
    Button getErrorReloadButton();

    /**
     * 获取加载提示布局
     *
     * @return LinearLayout 加载提示布局
     */
    LinearLayout getLoadingLayout();

    /**
     * 获取加载提示布局的 TextView
     *
     * @return TextView 加载提示布局的 TextView
     */
    TextView getLoadingMessageView();

}
