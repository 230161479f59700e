/*
 * Contract that the daily container fragment offers its presenter: the loading and error panels,
 * the tab background, the indicator and view pager, the host activity and a fragment manager for
 * nested fragments.
 */
package com.mimedex.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mimedex.shoppingguide.ui.widget.HackyViewPager;
import com.mimedex.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

public interface IndexDdqView {
    LinearLayout getLinearErrorReload();

    Button getBtnErrorReload();

    Activity getHostActivity();

    FragmentManager getSupportFragmentManager();

    RelativeLayout getRelativeTabBac();

    RecyclerIndicatorView getRecyclerIndicatorView();

    HackyViewPager getViewPager();

    LinearLayout getLinearLoading();
}
