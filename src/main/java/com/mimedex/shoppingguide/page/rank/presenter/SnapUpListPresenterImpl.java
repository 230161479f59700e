/*
 * Drives one tab's snap-up goods list through a GoodsListLoader. reset builds the loader from the
 * view's widgets and the snap-up/goods route keyed by the page id; the other calls forward to it.
 * reset must run before loadData, which has no null check; loadPage before reset does nothing.
 */
package com.mimedex.shoppingguide.page.rank.presenter;

import com.mimedex.shoppingguide.page.rank.SnapUpListView;
import com.mimedex.shoppingguide.ui.widget.recycler.GoodsListAdapter;
import com.mimedex.shoppingguide.ui.widget.recycler.GoodsListLoader;

import java.util.Collections;

public class SnapUpListPresenterImpl implements SnapUpListPresenter {

    private final SnapUpListView view;
    private GoodsListLoader loader;

    public SnapUpListPresenterImpl(SnapUpListView view) {
        this.view = view;
    }

    @Override
    public void loadPage(int position) {
        if (loader != null) {
            loader.updatePosition(position);
        }
    }

    @Override
    public void reset() {
        // The tab_id parameter is copied into every request together with the page number; each
        // reset replaces the loader with a new one.
        loader = new GoodsListLoader(view.getRecyclerView(), view.getLayoutManager(), new GoodsListAdapter(),
                GoodsListLoader.route(view.getHostActivity(), "snap-up/goods",
                        Collections.<String, Object>singletonMap("tab_id", view.getPageId())))
                .states(view.getLoadingLayout(), view.getErrorReloadLayout(), view.getErrorReloadButton(), view.getEmptyBaseLayout())
                .swipe(view.getSwipeToLoadLayout())
                .floatButton(view.getFloatBtnLayout(), view.getFloatNumLayout(), view.getToTopLayout());
        loader.init();
    }

    @Override
    public void loadData(int code) {
        loader.load(code);
    }
}
