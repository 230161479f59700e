/*
 * Builds one discount tab's GoodsListLoader from the view's widgets and forwards loads, scroll
 * positions and visibility to it. The loader asks the discount/goods route for the tab given by
 * the view's page id. It also wires the loading, error, empty, swipe and float-button states.
 */
package com.mimedex.shoppingguide.page.discount.presenter;

import com.mimedex.shoppingguide.page.discount.DiscountListView;
import com.mimedex.shoppingguide.ui.widget.recycler.GoodsListAdapter;
import com.mimedex.shoppingguide.ui.widget.recycler.GoodsListLoader;

import java.util.Collections;

public class DiscountListPresenterImpl implements DiscountListPresenter {

    private final DiscountListView view;
    private GoodsListLoader loader;

    public DiscountListPresenterImpl(DiscountListView view) {
        this.view = view;
    }

    @Override
    public void initList() {
        loader = new GoodsListLoader(view.getRecyclerView(), view.getLayoutManager(), new GoodsListAdapter(),
                GoodsListLoader.route(view.getCurrentActivity(), "discount/goods",
                        Collections.<String, Object>singletonMap("tab_id", view.getPageId())))
                .states(view.getLoadingLayout(), view.getErrorLayout(), view.getReloadButton(), view.getEmptyLayout())
                .swipe(view.getSwipeLayout())
                .floatButton(view.getFloatBtnLayout(), view.getFloatNumLayout(), view.getFloatToTopLayout());
        loader.init();
    }

    @Override
    public void loadData(int code) {
        // No null check here, unlike the two methods below, so initList must have run first.
        loader.load(code);
    }

    @Override
    public void updatePosition(int position) {
        // Position and visibility may arrive before initList, so they are dropped until the loader
        // exists.
        if (loader != null) {
            loader.updatePosition(position);
        }
    }

    @Override
    public void setPageVisible(boolean visible) {
        if (loader != null) {
            loader.setPageVisible(visible);
        }
    }
}
