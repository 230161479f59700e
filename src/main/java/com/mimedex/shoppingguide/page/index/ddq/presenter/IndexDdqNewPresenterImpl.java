/*
 * Fetches the rounds from the ddq/rounds route on an io thread. Back on the main thread, it builds
 * one IndexDdqNewListFragment page per round, titled with its display text, and binds the
 * indicator to the pager. The loading view shows during the request. A non-zero status, missing
 * data or a thrown error replaces it with the error layout, whose button calls loadData again.
 */
package com.mimedex.shoppingguide.page.index.ddq.presenter;

import android.view.View;

import com.mimedex.shoppingguide.model.RushBuyRoundBean;
import com.mimedex.shoppingguide.net.ApiClient;
import com.mimedex.shoppingguide.net.ApiResponse;
import com.mimedex.shoppingguide.net.ApiSigner;
import com.mimedex.shoppingguide.page.index.ddq.IndexDdqNewListFragment;
import com.mimedex.shoppingguide.page.index.ddq.IndexDdqView;
import com.mimedex.shoppingguide.ui.widget.tablayout.TabPagerAdapter;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class IndexDdqNewPresenterImpl implements IndexDdqNewPresenter {

    private final IndexDdqView view;

    public IndexDdqNewPresenterImpl(IndexDdqView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        // Both states are reset first, so a retry from the error button shows loading again.
        view.getLinearLoading().setVisibility(View.VISIBLE);
        view.getLinearErrorReload().setVisibility(View.GONE);
        ApiClient.create(ApiClient.HOST)
                .getRushRounds(ApiSigner.signParams(ApiSigner.route("ddq/rounds"), view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<List<RushBuyRoundBean>>>() {
                    @Override
                    public void call(ApiResponse<List<RushBuyRoundBean>> response) {
                        // Status 0 with data is the only success path. Until here or showError,
                        // the loading view stays visible.
                        if (response.getStatus() != 0 || response.getData() == null) {
                            showError();
                            return;
                        }
                        view.getLinearLoading().setVisibility(View.GONE);
                        // The pages live in this page's own (child) fragment manager.
                        TabPagerAdapter adapter = new TabPagerAdapter(view.getSupportFragmentManager());
                        List<RushBuyRoundBean> rounds = response.getData();
                        for (int i = 0; i < rounds.size(); i++) {
                            // Each page gets its round and its index i. An empty list yields a
                            // pager with no pages.
                            adapter.addPage(IndexDdqNewListFragment.newInstance(rounds.get(i), i), rounds.get(i).getRound_show());
                        }
                        // Each successful load sets a fresh adapter, replacing any pages from an
                        // earlier load.
                        view.getViewPager().setAdapter(adapter);
                        view.getRecyclerIndicatorView().setViewPager(view.getViewPager());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showError();
                    }
                });
    }

    private void showError() {
        view.getLinearLoading().setVisibility(View.GONE);
        view.getLinearErrorReload().setVisibility(View.VISIBLE);
        // Set on every error. Setting it again replaces the previous listener.
        view.getBtnErrorReload().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }
}
