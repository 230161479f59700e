package com.mimedex.shoppingguide.page.rank.presenter;

import android.view.View;

import com.mimedex.shoppingguide.model.TabBean;
import com.mimedex.shoppingguide.net.ApiClient;
import com.mimedex.shoppingguide.net.ApiResponse;
import com.mimedex.shoppingguide.net.ApiSigner;
import com.mimedex.shoppingguide.page.rank.SnapUpListFragment;
import com.mimedex.shoppingguide.page.rank.SnapUpView;
import com.mimedex.shoppingguide.ui.widget.tablayout.TabPagerAdapter;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SnapUpPresenterImpl implements SnapUpPresenter {

    private final SnapUpView view;

    public SnapUpPresenterImpl(SnapUpView view) {
        this.view = view;
    }

    @Override
    public void init() {
        view.getErrorReloadLayout().setVisibility(View.GONE);
        ApiClient.create(ApiClient.HOST)
                .getTabs(ApiSigner.signParams(ApiSigner.route("snap-up/tabs"), view.getBaseActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<List<TabBean>>>() {
                    @Override
                    public void call(ApiResponse<List<TabBean>> response) {
                        if (response.getStatus() != 0 || response.getData() == null) {
                            showError();
                            return;
                        }
                        TabPagerAdapter adapter = new TabPagerAdapter(view.getBaseActivity().getSupportFragmentManager());
                        List<TabBean> tabs = response.getData();
                        for (int i = 0; i < tabs.size(); i++) {
                            adapter.addPage(SnapUpListFragment.newInstance(tabs.get(i).getId(), tabs.get(i).getName(), i, "snap_up"),
                                    tabs.get(i).getName());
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

    private void showError() {
        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                init();
            }
        });
    }
}
