/*
 * Contract through which the discount activity's presenter reaches the host activity, the error
 * panel with its reload button, the tab strip and the view pager holding the goods-list fragments.
 */
package com.mimedex.shoppingguide.page.discount;

import android.widget.Button;
import android.widget.LinearLayout;

import com.mimedex.shoppingguide.ui.activity.base.BaseFgActivity;
import com.mimedex.shoppingguide.ui.widget.HackyViewPager;
import com.mimedex.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface DiscountActivityView {

    /**
     * 当前Activity
     **/
    BaseFgActivity getBaseActivity();

    /**
     * 重新加载的布局
     **/
    LinearLayout getErrorLayout();

    /**
     * 重新加载按钮
     **/
    Button getReloadButton();

    /**
     * 顶部导航栏
     **/
    CustomTabLayout getTabLayout();

    /**
     * 放置商品列表Fragment的ViewPager
     **/
    HackyViewPager getViewPager();

}
