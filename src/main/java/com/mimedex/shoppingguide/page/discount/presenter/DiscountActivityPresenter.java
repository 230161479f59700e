package com.mimedex.shoppingguide.page.discount.presenter;

import android.view.View;

import com.mimedex.shoppingguide.model.TabBean;
import com.mimedex.shoppingguide.net.ApiClient;
import com.mimedex.shoppingguide.net.ApiResponse;
import com.mimedex.shoppingguide.net.ApiSigner;
import com.mimedex.shoppingguide.page.discount.DiscountActivityView;
import com.mimedex.shoppingguide.page.discount.DiscountListFragment;
import com.mimedex.shoppingguide.ui.widget.tablayout.TabPagerAdapter;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class DiscountActivityPresenter implements DiscountPresenter {

    private final DiscountActivityView view;

    public DiscountActivityPresenter(DiscountActivityView view) {
        this.view = view;
    }

    @Override
    public void init() {
        view.getErrorLayout().setVisibility(View.GONE);
        ApiClient.create(ApiClient.HOST)
                .getTabs(ApiSigner.signParams(ApiSigner.route("discount/tabs"), view.getBaseActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<List<TabBean>>>() {
                    @Override
                    public void call(ApiResponse<List<TabBean>> response) {
                        if (response.getStatus() != 0) {
                            showError();
                            return;
                        }
                        TabPagerAdapter adapter = new TabPagerAdapter(view.getBaseActivity().getSupportFragmentManager());
                        List<TabBean> tabs = response.getData();
                        for (int i = 0; i < tabs.size(); i++) {
                            TabBean tab = tabs.get(i);
                            adapter.addPage(DiscountListFragment.newInstance(tab.getId(), tab.getName(), i, "", "discount"),
                                    tab.getName());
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
        view.getErrorLayout().setVisibility(View.VISIBLE);
        view.getReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                init();
            }
        });
    }
}
