/*
 * Order screen that builds its pager from one signed request to route order/tabs. The pager gets a
 * MyOrderListFragment per server tab, then a MyOrderListLocalFragment as the last page. A refused
 * answer and a thrown error share one handler, which logs and shows the error layout. That
 * layout's reload button repeats loadTabs, and each success builds a new adapter, so a retry
 * replaces the pages.
 */
package com.mimedex.shoppingguide.page.point;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1307049.R;
import com.mimedex.shoppingguide.net.ApiClient;
import com.mimedex.shoppingguide.net.ApiResponse;
import com.mimedex.shoppingguide.net.ApiSigner;
import com.mimedex.shoppingguide.page.point.bean.OrderTabBean;
import com.mimedex.shoppingguide.ui.activity.base.BaseFgActivity;
import com.mimedex.shoppingguide.ui.widget.HackyViewPager;
import com.mimedex.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.mimedex.shoppingguide.ui.widget.tablayout.TabPagerAdapter;
import com.mimedex.shoppingguide.util.log.LogUtil;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * My orders: a tab of the server's orders per order tab (route order/tabs), then the tab of the orders
 * kept on the device; the title bar's search opens the order search.
 */
public class MyOrderActivity extends BaseFgActivity {

    private CustomTabLayout tabLayout;
    private HackyViewPager viewPager;
    /**
     * Shown on any failure and hidden at the start of each load.
     */
    private View errorLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.order_title);
        tabLayout = (CustomTabLayout) findViewById(R.id.custom_smart_text_tab);
        viewPager = (HackyViewPager) findViewById(R.id.viewpager);
        errorLayout = findViewById(R.id.linear_net_error_reload);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.linear_left_back).setOnClickListener(this);
        findViewById(R.id.tv_order_title_search).setOnClickListener(this);
        // The reload button is wired once here, and loadTabs only toggles the layout's visibility.
        findViewById(R.id.btn_net_error_reload).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Tabs load once on start. Later loads come only from the reload button.
        loadTabs();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_left_back:
                finish();
                break;
            case R.id.tv_order_title_search:
                startActivity(new Intent(this, MyOrderSearchActivity.class));
                break;
            case R.id.btn_net_error_reload:
                loadTabs();
                break;
            default:
                break;
        }
    }

    private void loadTabs() {
        errorLayout.setVisibility(View.GONE);
        // One handler for both kinds of failure, so a refusal and a network error look the same to
        // the user.
        final Action1<Throwable> onError = new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LogUtil.error("MyOrderActivity-loadTabs-->" + throwable);
                errorLayout.setVisibility(View.VISIBLE);
            }
        };
        ApiClient.create(ApiClient.HOST)
                .getOrderTabs(ApiSigner.signParams(ApiSigner.route("order/tabs"), this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<List<OrderTabBean>>>() {
                    @Override
                    public void call(ApiResponse<List<OrderTabBean>> response) {
                        if (response.getStatus() != 0) {
                            // Wraps the server's message in an exception so the log line carries
                            // it.
                            onError.call(new IllegalStateException(response.getMsg()));
                            return;
                        }
                        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
                        List<OrderTabBean> tabs = response.getData();
                        // Server tabs take positions 0 to n-1 in the order received.
                        for (int i = 0; i < tabs.size(); i++) {
                            adapter.addPage(MyOrderListFragment.newInstance(tabs.get(i), i, "my_order"),
                                    tabs.get(i).getTabName());
                        }
                        // The local tab is built on the device with id 0 and does not come from
                        // the server.
                        OrderTabBean local = new OrderTabBean(0, getString(R.string.order_tab_local));
                        // Its position is tabs.size(), one past the last server tab; with three
                        // server tabs it lands at index 3. It is always the last page.
                        adapter.addPage(MyOrderListLocalFragment.newInstance(local, tabs.size(), "my_order"),
                                local.getTabName());
                        viewPager.setAdapter(adapter);
                        tabLayout.setViewPager(viewPager);
                    }
                }, onError);
    }
}
