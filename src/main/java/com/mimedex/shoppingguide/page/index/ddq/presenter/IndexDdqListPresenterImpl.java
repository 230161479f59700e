/*
 * Builds one round's goods list on a GoodsListLoader, using the view's widgets and the ddq/goods
 * route keyed by the round, then forwards load and position calls to it. initList must run before
 * loadData, which uses the loader without a null check. updatePosition is ignored until initList
 * has run.
 */
package com.mimedex.shoppingguide.page.index.ddq.presenter;

import android.app.Activity;

import com.dataoke.shoppingguide.app1307049.R;
import com.mimedex.shoppingguide.model.RushBuyRoundBean;
import com.mimedex.shoppingguide.page.ddq.adapter.IndexDdqGoodsAdapter;
import com.mimedex.shoppingguide.page.index.ddq.IndexDdqListView;
import com.mimedex.shoppingguide.ui.widget.recycler.GoodsListLoader;

import java.util.Collections;

public class IndexDdqListPresenterImpl implements IndexDdqListPresenter {

    private final IndexDdqListView view;
    private GoodsListLoader loader;

    public IndexDdqListPresenterImpl(IndexDdqListView view) {
        this.view = view;
    }

    @Override
    public void initList() {
        Activity activity = view.getHostActivity();
        RushBuyRoundBean round = view.getRoundBean();
        // The reminder string is formatted with the round's display text from getRound_show.
        IndexDdqGoodsAdapter adapter = new IndexDdqGoodsAdapter(activity,
                activity.getString(R.string.ddq_empty_reminder, round.getRound_show()));
        // No empty layout over the list: an empty round shows its reminder as the list's item.
        loader = new GoodsListLoader(view.getRecyclerGoodsList(), view.getLayoutManager(), adapter,
                GoodsListLoader.route(activity, "ddq/goods", Collections.<String, Object>singletonMap("round", round.getRound())))
                .states(view.getLinearLoading(), view.getLinearErrorReload(), view.getBtnErrorReload(), null)
                .swipe(view.getSwipeToLoadLayout())
                .floatButton(view.getRelativeFloatBtn(), view.getLinearFloatBtnNum(), view.getLinearFloatBtnToTop());
        loader.init();
    }

    @Override
    public void loadData(int code) {
        loader.load(code);
    }

    @Override
    public void updatePosition(int position) {
        // Null until initList runs, so earlier position updates are dropped.
        if (loader != null) {
            loader.updatePosition(position);
        }
    }
}
