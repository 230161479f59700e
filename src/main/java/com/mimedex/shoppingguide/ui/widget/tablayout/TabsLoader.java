/*
 * Subclasses supply the pages, the pager and the tab layout. load hides the error view, requests
 * the tab list for the route on an io thread, and handles the answer on the main thread. A
 * successful answer becomes a new TabPagerAdapter, filled in list order and set on the pager
 * before the tab layout reads it. Any failure, whether a bad answer or a failed request, goes to
 * showError, which shows the error view and makes the reload view call load again with the same
 * views.
 */
package com.mimedex.shoppingguide.ui.widget.tablayout;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.mimedex.shoppingguide.model.TabBean;
import com.mimedex.shoppingguide.net.ApiClient;
import com.mimedex.shoppingguide.net.ApiResponse;
import com.mimedex.shoppingguide.net.ApiSigner;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Loads a screen's tabs from their route into its tab layout over the pager of their pages; a failure
 * shows the error layout, whose button loads them again.
 */
public abstract class TabsLoader {

    private final FragmentActivity activity;
    private final String route;

    protected TabsLoader(FragmentActivity activity, String route) {
        this.activity = activity;
        this.route = route;
    }

    /** The page of the tab at the index. */
    protected abstract Fragment page(TabBean tab, int index);

    /** Asked for when the tabs come, since a screen may find its pager after its set-up. */
    protected abstract ViewPager pager();

    protected abstract CustomTabLayout tabLayout();

    public void load(final View error, final View reload) {
        error.setVisibility(View.GONE);
        ApiClient.create(ApiClient.HOST)
                .getTabs(ApiSigner.signParams(ApiSigner.route(route), activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<List<TabBean>>>() {
                    @Override
                    public void call(ApiResponse<List<TabBean>> response) {
                        // Only status 0 with data counts as success; an empty list passes, leaving
                        // the pager with no pages and no error shown.
                        if (response.getStatus() != 0 || response.getData() == null) {
                            showError(error, reload);
                            return;
                        }
                        // Every successful load builds a new adapter with new page fragments from
                        // page().
                        TabPagerAdapter adapter = new TabPagerAdapter(activity.getSupportFragmentManager());
                        List<TabBean> tabs = response.getData();
                        for (int i = 0; i < tabs.size(); i++) {
                            adapter.addPage(page(tabs.get(i), i), tabs.get(i).getName());
                        }
                        // The adapter is set first because setViewPager reads the pager's adapter
                        // to build the tabs.
                        pager().setAdapter(adapter);
                        tabLayout().setViewPager(pager());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showError(error, reload);
                    }
                });
    }

    private void showError(final View error, final View reload) {
        // The error view stays shown until load runs again, which hides it before sending the new
        // request.
        error.setVisibility(View.VISIBLE);
        reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                load(error, reload);
            }
        });
    }
}
