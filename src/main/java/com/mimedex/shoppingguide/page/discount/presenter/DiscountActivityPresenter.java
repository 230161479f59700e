/*
 * Fills the discount screen's tabs by handing TabsLoader the discount/tabs route and three hooks.
 * page builds each tab's goods fragment, and pager and tabLayout hand over the view's widgets.
 * load gets the view's error layout and reload button.
 */
package com.mimedex.shoppingguide.page.discount.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.mimedex.shoppingguide.model.TabBean;
import com.mimedex.shoppingguide.page.discount.DiscountActivityView;
import com.mimedex.shoppingguide.page.discount.DiscountListFragment;
import com.mimedex.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.mimedex.shoppingguide.ui.widget.tablayout.TabsLoader;

public class DiscountActivityPresenter implements DiscountPresenter {

    private final DiscountActivityView view;

    public DiscountActivityPresenter(DiscountActivityView view) {
        this.view = view;
    }

    @Override
    public void init() {
        new TabsLoader(view.getBaseActivity(), "discount/tabs") {
            @Override
            protected Fragment page(TabBean tab, int index) {
                // Called once per tab; index is the tab's place in the list the server returned.
                return DiscountListFragment.newInstance(tab.getId(), tab.getName(), index, "", "discount");
            }

            @Override
            protected ViewPager pager() {
                return view.getViewPager();
            }

            @Override
            protected CustomTabLayout tabLayout() {
                return view.getTabLayout();
            }
        }.load(view.getErrorLayout(), view.getReloadButton());
    }
}
