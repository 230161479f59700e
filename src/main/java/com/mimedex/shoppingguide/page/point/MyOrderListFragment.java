/*
 * Shows one tab of the order list: a vertical list inside a pull-to-refresh container, with all
 * loading handed to an OrderListPresenterImpl. The presenter reaches the views and tab data back
 * through the OrderListView getters. The tab, page index and source screen arrive in the arguments
 * bundle built by newInstance and are copied into fields when the view is inflated. The first load
 * runs from lazyLoad only when the page is visible and prepared and the list has no adapter yet; a
 * pull-down asks the presenter for another load.
 */
package com.mimedex.shoppingguide.page.point;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app1307049.R;
import com.mimedex.shoppingguide.page.point.bean.OrderTabBean;
import com.mimedex.shoppingguide.page.point.presenter.OrderListPresenter;
import com.mimedex.shoppingguide.page.point.presenter.OrderListPresenterImpl;
import com.mimedex.shoppingguide.ui.fragment.base.BaseFragment;
import com.mimedex.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.mimedex.shoppingguide.util.intent.IntentUtil;
import com.mimedex.shoppingguide.util.log.LogUtil;
import com.mimedex.shoppingguide.util.recycler.SpaceItemDecoration;

/**
 * Describe:订单列表
 */

public class MyOrderListFragment extends BaseFragment
        implements OnRefreshListener, OnItemClickListener, OrderListView {

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout; //下拉刷新容器
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerOrderList; //列表容器
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;//无网络容器
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting; // 无网络布局-设置网络
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload; // 无网络布局-重新加载
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading; // 页面加载布局
    /**
     * Static, so there is one value for all instances of this class: the latest onResume sets it
     * to 1 and the latest onPause sets it to 0.
     */
    public static int sResumed = 0;

    private LinearLayoutManager layoutManager;
    private String pageFrom; // 本页 来自哪个界面
    private String tabName; // 本页 代表标签名称
    private OrderTabBean orderTab = new OrderTabBean(); // tab信息
    private int pageIndex; // 本页的页码
    private int pageNo = 0;

    private OrderListPresenter presenter;

    /**
     * The arguments go into a Bundle that inflateView and onVisible read back by the same three
     * keys; the index is stored as a Serializable Integer and read back with getInt. orderTab must
     * not be null, because inflateView calls getTabName on it.
     */
    public static MyOrderListFragment newInstance(OrderTabBean orderTab, int pageIndex, String pageFrom) {
        Bundle args = new Bundle();
        args.putSerializable("page_obj", orderTab);
        args.putSerializable("page_index", pageIndex);
        args.putString("page_from", pageFrom);

        MyOrderListFragment fragment = new MyOrderListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fields are bound on the view the base class returns, and they stay null until this line.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // A null tabName means the arguments have not been copied into fields yet, or the tab has
        // no name; in either case they are read again here.
        if (tabName == null) {
            orderTab = (OrderTabBean) getArguments().getSerializable("page_obj");
            tabName = orderTab.getTabName();
            pageIndex = getArguments().getInt("page_index"); // 当前页码
            pageFrom = getArguments().getString("page_from"); // 跳转来自哪儿
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isInitialized) {
        }
    }

    // 懒加载
    @Override
    protected void lazyLoad() {
        LogUtil.log("RushBuyGoodsListFragment_lazyLoad--isVisible-->" + isVisible);
        // Loads only when the page is visible and initView has marked it prepared. The adapter
        // check stops a second load once the list has an adapter, and the activity check skips a
        // detached fragment.
        if (isVisible && isPrepared) {
            // 列表处理
            if (recyclerOrderList != null
                    && recyclerOrderList.getAdapter() == null
                    && getActivity() != null) {
                // init runs before the first load; this initial load passes 70004, while onRefresh
                // passes 70001.
                presenter.init();
                presenter.loadData(70004);
            }
        }
    }

    @Override
    public void initPresenter() {
        // lazyLoad and onRefresh both call through this presenter, so it must exist before either
        // of them runs.
        presenter = new OrderListPresenterImpl(this);
    }

    // 设置网络监听
    public void setNetSettingListener() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.openNetworkSettings(getActivity());
            }
        });
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public Activity getHostActivity() {
        return hostActivity;
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerOrderList;
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching, since a fragment's view is added to the container by the
        // framework. It then copies the newInstance arguments into fields and throws if page_obj
        // is missing.
        rootView = inflater.inflate(R.layout.fragment_my_order_list, container, false);
        orderTab = (OrderTabBean) getArguments().getSerializable("page_obj");
        tabName = orderTab.getTabName();
        pageIndex = getArguments().getInt("page_index"); // 当前页码
        pageFrom = getArguments().getString("page_from"); // 跳转来自哪儿
    }

    @Override
    protected void initView() {
        recyclerOrderList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(hostActivity, LinearLayoutManager.VERTICAL, false);
        recyclerOrderList.setLayoutManager(layoutManager);
        recyclerOrderList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(),
                10026, 0));

        // isPrepared must be true before lazyLoad is called, or lazyLoad returns without loading;
        // if the page is already visible, the first load starts here.
        isPrepared = true;
        lazyLoad();

        mSwipeToLoadLayout.setOnRefreshListener(this);
        // 无网络
        setNetSettingListener();
    }

    @Override
    public void onRefresh() {
        // A pull-down reloads through the same presenter with 70001. lazyLoad's adapter check is
        // not applied here, so refresh still works after the first load.
        presenter.loadData(70001);
    }

    @Override
    public OrderTabBean getOrderTab() {
        // The presenter uses the getters here and below to reach this page's tab data and views;
        // the view getters return null after onDestroyView.
        return orderTab;
    }

    @Override
    public String getTabName() {
        return tabName;
    }

    // 本页来自哪儿
    @Override
    public String getPageFrom() {
        return pageFrom;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls every bound field, which is why lazyLoad checks recyclerOrderList for null.
        ButterKnife.unbind(this);
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void onResume() {
        super.onResume();
        sResumed = 1;
    }

    @Override
    public void onPause() {
        super.onPause();
        sResumed = 0;
    }
}
