/*
 * Builds a GoodsListLoader for its tab, lazily, once the view exists and the page is visible. The
 * loader pulls the home/goods route with the tab_id argument into a linear list, with loading,
 * error and empty states, pull-to-refresh and the home page's shared float button. initView and a
 * visible lazyLoad may come in either order, and whichever comes second creates the loader and
 * starts the first load. Pull-to-refresh and a new intent reload the list.
 */
package com.mimedex.shoppingguide.page.index.home1;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1307049.R;
import com.mimedex.shoppingguide.ui.fragment.base.BaseFragment;
import com.mimedex.shoppingguide.ui.widget.recycler.GoodsListAdapter;
import com.mimedex.shoppingguide.ui.widget.recycler.GoodsListLoader;
import com.mimedex.shoppingguide.util.recycler.SpaceItemDecoration;

import java.util.Collections;

/**
 * A home tab's page: the goods of the tab (route home/goods), loaded when first shown, with the home
 * page's float button.
 */
public class HomeTabGoodsFragment extends BaseFragment implements OnRefreshListener {

    private RecyclerView recycler;
    private LinearLayoutManager layoutManager;
    private SwipeToLoadLayout swipe;
    private GoodsListLoader loader;

    public static HomeTabGoodsFragment newInstance(int tabId) {
        Bundle args = new Bundle();
        // Read back in lazyLoad as the request's tab_id. HomeDataHolder uses 0 for its fixed first
        // page.
        args.putInt("tab_id", tabId);
        HomeTabGoodsFragment fragment = new HomeTabGoodsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home_tab_goods, container, false);
    }

    @Override
    protected void initView() {
        recycler = (RecyclerView) rootView.findViewById(R.id.swipe_target);
        layoutManager = new LinearLayoutManager(hostActivity);
        recycler.setLayoutManager(layoutManager);
        recycler.addItemDecoration(new SpaceItemDecoration(hostActivity, 10015, 5));
        swipe = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        swipe.setOnRefreshListener(this);
        // Marks the views ready and retries lazyLoad, because the page may already have been made
        // visible before its view was built.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        // The null check keeps the loader from being built, and the first load from firing, more
        // than once when the page is shown again.
        if (isVisible && isPrepared && loader == null) {
            loader = new GoodsListLoader(recycler, layoutManager, new GoodsListAdapter(),
                    GoodsListLoader.route(hostActivity, "home/goods",
                            Collections.<String, Object>singletonMap("tab_id", getArguments().getInt("tab_id"))))
                    .states(rootView.findViewById(R.id.linear_loading), rootView.findViewById(R.id.linear_net_error_reload),
                            rootView.findViewById(R.id.btn_net_error_reload), rootView.findViewById(R.id.relative_empty_base))
                    .swipe(swipe)
                    .floatButton(IndexHomeNewFragment.getFloatBtn(), IndexHomeNewFragment.getFloatBtnNum(),
                            IndexHomeNewFragment.getFloatBtnToTop());
            loader.init();
            loader.load(70004);
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (loader != null) {
            // Tells an existing loader its page is in front again. Before lazyLoad creates the
            // loader there is nothing to tell.
            loader.setPageVisible(true);
        }
    }

    @Override
    public void onRefresh() {
        loader.load(70001);
    }

    /** A push for the first tab: back to the top, with its newest goods. */
    @Override
    public void onNewIntent(Intent intent) {
        // Does nothing before the first load has built the loader.
        if (loader != null) {
            recycler.scrollToPosition(0);
            loader.load(70001);
        }
    }
}
