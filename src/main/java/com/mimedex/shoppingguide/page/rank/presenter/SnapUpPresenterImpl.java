package com.mimedex.shoppingguide.page.rank.presenter;

import android.support.v4.app.Fragment;

import com.mimedex.shoppingguide.model.TabBean;
import com.mimedex.shoppingguide.page.rank.SnapUpListFragment;
import com.mimedex.shoppingguide.page.rank.SnapUpView;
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
                return SnapUpListFragment.newInstance(tab.getId(), tab.getName(), index, "snap_up");
            }
        }.load(view.getViewPager(), view.getTabLayout(), view.getErrorReloadLayout(), view.getErrorReloadButton());
    }
}
