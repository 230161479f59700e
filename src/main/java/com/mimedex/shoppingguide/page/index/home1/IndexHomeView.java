/*
 * Interface through which HomeDataHolder reaches the home page's widgets and host activity. Each
 * getter returns a view that the holder shows, hides, fills or wires. Calls must return the same
 * live views each time, because listeners, adapters and the tab layout's pager are attached to
 * what these return.
 */
package com.mimedex.shoppingguide.page.index.home1;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mimedex.shoppingguide.ui.widget.HackyViewPager;
import com.mimedex.shoppingguide.ui.widget.MyGridView;
import com.mimedex.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * The home page's views that its presenter (HomeDataHolder) fills.
 */
public interface IndexHomeView {

    View getPlaceholderView();

    LinearLayout getStrategyLayout();

    LinearLayout getStrategyButton();

    /**
     * Its child fragment manager owns the tab pages.
     */
    Fragment getFragment();

    CustomTabLayout getTabLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getDragFloatLayout();

    TextView getSearchRecommendText();

    RelativeLayout getSignBase();

    LinearLayout getNotSignedBase();

    LinearLayout getSignedBase();

    Activity getHostActivity();

    HackyViewPager getViewPager();

    MyGridView getCategoryGrid();

    LinearLayout getFloatCloseLayout();

    ImageView getFloatImage();
}
