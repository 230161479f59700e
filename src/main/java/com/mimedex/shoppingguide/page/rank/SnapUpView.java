/*
 * Gives the tab presenter the activity, the network-error views, the view pager and the tab strip.
 * SnapUpNewActivity implements it with bound fields and with fields set in onCreate and initView.
 */
package com.mimedex.shoppingguide.page.rank;

import android.widget.Button;
import android.widget.LinearLayout;

import com.mimedex.shoppingguide.ui.activity.base.BaseFgActivity;
import com.mimedex.shoppingguide.ui.widget.HackyViewPager;
import com.mimedex.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface SnapUpView  {

    BaseFgActivity getBaseActivity();

    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();

    HackyViewPager getViewPager();
    
    CustomTabLayout getTabLayout();

}
