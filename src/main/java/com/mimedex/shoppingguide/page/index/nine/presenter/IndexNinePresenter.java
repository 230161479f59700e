/*
 * Drives the index page with one signed request to route nine/index. A good answer fills a grid
 * with the navigation items and fills a pager with one NineNewListFragment per tab, then binds the
 * tab strip to that pager. Every widget comes from the page view, so the presenter keeps no state
 * beyond that reference. Every answer ends in loaded or showError, which switch the spinner,
 * loading and error layouts. The error layout's reload button calls loadData again.
 */
package com.mimedex.shoppingguide.page.index.nine.presenter;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.mimedex.shoppingguide.net.ApiClient;
import com.mimedex.shoppingguide.net.ApiResponse;
import com.mimedex.shoppingguide.net.ApiSigner;
import com.mimedex.shoppingguide.page.index.category1.adapter.CategoryLevel2ItemAdapter;
import com.mimedex.shoppingguide.page.index.nine.NineIndexPageView;
import com.mimedex.shoppingguide.page.index.nine.NineNewListFragment;
import com.mimedex.shoppingguide.page.index.nine.bean.NineNewIndexBean;
import com.mimedex.shoppingguide.page.index.nine.bean.NineNewTabBean;
import com.mimedex.shoppingguide.ui.widget.tablayout.TabPagerAdapter;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 首页 - 九块九选品: the top navigation items, each opening its jump, and the tabs over the pages of
 * their goods.
 */
public class IndexNinePresenter {

    private final NineIndexPageView view;

    public IndexNinePresenter(NineIndexPageView view) {
        this.view = view;
    }

    /** Loads the navigation items and the tabs: 70001 is a refresh, any other code shows the loading layout. */
    public void loadData(final int code) {
        // A refresh leaves the swipe spinner as the only indicator. Any other code shows the full
        // loading layout, including 70002 from the reload button.
        if (code != 70001) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        // Hides an earlier error before the new request starts, so a retry never shows the old
        // error over a loading screen.
        view.getErrorLayout().setVisibility(View.GONE);
        ApiClient.create(ApiClient.HOST)
                .getNineIndex(ApiSigner.signParams(ApiSigner.route("nine/index"), view.getPageActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<NineNewIndexBean>>() {
                    @Override
                    public void call(ApiResponse<NineNewIndexBean> response) {
                        // A nonzero status or missing data is handled exactly like a network
                        // error.
                        if (response.getStatus() != 0 || response.getData() == null) {
                            showError();
                            return;
                        }
                        loaded();
                        // Each success builds a new layout manager and a new adapter, so a reload
                        // replaces the grid instead of adding to it.
                        view.getRecyclerView().setLayoutManager(new GridLayoutManager(view.getPageActivity(), 4));
                        view.getRecyclerView().setAdapter(new CategoryLevel2ItemAdapter(view.getPageActivity(),
                                response.getData().getNavigation()));
                        // A new page adapter is built on every success, and setAdapter swaps it in
                        // for any earlier one.
                        TabPagerAdapter adapter = new TabPagerAdapter(view.getPageFragmentManager());
                        List<NineNewTabBean> tabs = response.getData().getTabs();
                        // Page i gets tab i and the index i. For example, three tabs give pages 0,
                        // 1 and 2 in the server's order, each titled with its tab's title.
                        for (int i = 0; i < tabs.size(); i++) {
                            adapter.addPage(NineNewListFragment.newInstance(tabs.get(i), i), tabs.get(i).getTitle());
                        }
                        view.getViewPager().setAdapter(adapter);
                        view.getTabLayout().setViewPager(view.getViewPager());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showError();
                    }
                });
    }

    /** Reloads the shown page, whose answer ends the refreshing state; with no pages yet, loads them. */
    public void refresh() {
        ViewPager pager = view.getViewPager();
        // No adapter or zero pages means the index has not loaded yet, so the whole index is
        // requested. Code 70001 skips the loading layout, and loaded() later stops the spinner.
        if (pager.getAdapter() == null || pager.getAdapter().getCount() == 0) {
            loadData(70001);
            return;
        }
        ((NineNewListFragment) ((TabPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem())).refreshGoodsList();
    }

    /** Opens a push's url in the browser. */
    public void jumpPage(String url) {
        // A null or empty url is ignored. Any other url goes out as an ACTION_VIEW intent for the
        // system to resolve.
        if (!TextUtils.isEmpty(url)) {
            view.getPageActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    /**
     * Shared end of every answer. It stops the pull-to-refresh spinner and hides the loading
     * layout, whichever of the two was started.
     */
    private void loaded() {
        view.getSwipeLayout().setRefreshing(false);
        view.getLoadingLayout().setVisibility(View.GONE);
    }

    /**
     * Runs both for a refused answer and for a thrown error.
     */
    private void showError() {
        loaded();
        view.getErrorLayout().setVisibility(View.VISIBLE);
        // setOnClickListener replaces any earlier listener, so repeated failures still leave one
        // listener and one reload per tap.
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 70002 is not the refresh code, so a retry shows the loading layout.
                loadData(70002);
            }
        });
    }
}
