/*
 * Builds the snap-up screen's tabs with a TabsLoader on the snap-up/tabs route. It gives the
 * loader the pager and tab layout from the view and one SnapUpListFragment per tab, and passes the
 * error layout and its button to load.
 */
package com.mimedex.shoppingguide.page.rank.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.mimedex.shoppingguide.model.TabBean;
import com.mimedex.shoppingguide.page.rank.SnapUpListFragment;
import com.mimedex.shoppingguide.page.rank.SnapUpView;
import com.mimedex.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.mimedex.shoppingguide.ui.widget.tablayout.TabsLoader;

public class SnapUpPresenterImpl implements SnapUpPresenter {

    private final SnapUpView view;

    public SnapUpPresenterImpl(SnapUpView view) {
        this.view = view;
    }

    @Override
    public void init() {
        new TabsLoader(view.getBaseActivity(), "snap-up/tabs") {
            @Override
            protected Fragment page(TabBean tab, int index) {
                // Each page gets its tab's id, name and index plus the fixed "snap_up" string.
                return SnapUpListFragment.newInstance(tab.getId(), tab.getName(), index, "snap_up");
            }

            @Override
            protected ViewPager pager() {
                return view.getViewPager();
            }

            @Override
            protected CustomTabLayout tabLayout() {
                return view.getTabLayout();
            }
        }.load(view.getErrorReloadLayout(), view.getErrorReloadButton());
    }
}
