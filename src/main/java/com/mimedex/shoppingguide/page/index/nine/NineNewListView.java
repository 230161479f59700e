package com.mimedex.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.v4.widget.NestedScrollView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mimedex.shoppingguide.page.index.nine.bean.NineNewTabBean;
import com.mimedex.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * 首页 - 九块九选品 - 列表/Fragment
 */
public interface NineNewListView {

    /**
     * 获取当前 Fragment 的 Activity
     *
     * @return Activity 当前 Fragment 的 Activity
     */
    Activity getHostActivity();

    /**
     * 获取当前 Fragment 的列表
     *
     * @return RecyclerView 当前 Fragment 的列表
     */
    BetterRecyclerView getRecyclerView();

    /**
     * 获取加载状态滚动布局
     *
     * @return NestedScrollView 加载状态滚动布局
     */
    NestedScrollView getScrollView();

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
     * 获取标签数据
     *
     * @return 标签数据
     */
    NineNewTabBean getTabBean();

    /**
     * 获取浮动按钮布局
     *
     * @return RelativeLayout 浮动按钮布局
     */
    RelativeLayout getFloatBtnLayout();

    /**
     * 获取浮动按钮数字布局
     *
     * @return LinearLayout 浮动按钮数字布局
     */
    LinearLayout getFloatNumLayout();


    /**
     * 获取浮动按钮点击回到顶部布局
     *
     * @return LinearLayout 浮动按钮回到顶部布局
     */
    LinearLayout getFloatToTopLayout();

    /**
     * 获取加载提示布局
     *
     * @return LinearLayout 加载提示布局
     */
    LinearLayout getLoadingLayout();
}
