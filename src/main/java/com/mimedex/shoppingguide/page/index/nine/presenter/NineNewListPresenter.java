/*
 * Builds the goods list of one index tab and gives loading, paging, states and the float button to
 * a GoodsListLoader. The tab's id goes to route nine/goods as tab_id. The list uses the index
 * fragment's shared swipe layout instead of one of its own. An adapter observer shows the scroll
 * view that holds the state layouts only while the list has no items.
 */
package com.mimedex.shoppingguide.page.index.nine.presenter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dataoke.shoppingguide.app1307049.R;
import com.mimedex.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.mimedex.shoppingguide.page.index.nine.NineNewListView;
import com.mimedex.shoppingguide.ui.widget.recycler.GoodsListAdapter;
import com.mimedex.shoppingguide.ui.widget.recycler.GoodsListLoader;
import com.mimedex.shoppingguide.util.recycler.SpaceItemDecoration;

import java.util.Collections;

/**
 * One instance per tab page. The view supplies that page's widgets and its tab.
 */
public class NineNewListPresenter implements NineNewListPresenterContract {

    private final NineNewListView view;
    /**
     * Null until initList runs. setPage checks for null, but loadData does not.
     */
    private GoodsListLoader loader;

    public NineNewListPresenter(NineNewListView view) {
        this.view = view;
    }

    @Override
    public void setPage(int page) {
        if (loader != null) {
            loader.setPageVisible(true);
        }
    }

    @Override
    public void initList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(view.getHostActivity());
        final GoodsListAdapter adapter = new GoodsListAdapter();
        view.getRecyclerView().setLayoutManager(layoutManager);
        view.getRecyclerView().addItemDecoration(new SpaceItemDecoration(view.getHostActivity(), 10015, 5));
        // The loading, error and empty states lie in the scroll view over the list: shown while the list is empty.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Only onChanged is overridden, so the scroll view is toggled on whole-data
                // changes.
                view.getScrollView().setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }
        });
        loader = new GoodsListLoader(view.getRecyclerView(), layoutManager, adapter,
                GoodsListLoader.route(view.getHostActivity(), "nine/goods",
                        Collections.<String, Object>singletonMap("tab_id", view.getTabBean().getId())))
                .states(view.getLoadingLayout(), view.getErrorLayout(), view.getErrorReloadButton(),
                        view.getScrollView().findViewById(R.id.relative_empty_base))
                .swipe(IndexNineNewFragment.swipeLayout)
                .floatButton(view.getFloatBtnLayout(), view.getFloatNumLayout(), view.getFloatToTopLayout());
        loader.init();
    }

    @Override
    public void loadData(int code) {
        // Depends on initList having created the loader.
        loader.load(code);
    }
}
