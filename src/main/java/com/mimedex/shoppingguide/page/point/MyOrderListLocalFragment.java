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
import com.mimedex.shoppingguide.page.point.presenter.LocalOrderListPresenterImpl;
import com.mimedex.shoppingguide.page.point.presenter.OrderListPresenter;
import com.mimedex.shoppingguide.ui.fragment.base.BaseFragment;
import com.mimedex.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.mimedex.shoppingguide.util.intent.IntentUtil;
import com.mimedex.shoppingguide.util.log.LogUtil;
import com.mimedex.shoppingguide.util.recycler.SpaceItemDecoration;

/**
 * Describe:本地订单列表
 */

public class MyOrderListLocalFragment extends BaseFragment
        implements OnRefreshListener, OnItemClickListener, OrderListView {

    /**
     * These view fields are filled by ButterKnife in onCreateView and nulled again in onDestroyView(), so they
     * are usable only between those two calls.
     */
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
     * Static and shared by every instance of this class. It is set to 1 in onResume and 0 in onPause, so the
     * last instance to run wins. This is separate from the field in MyOrderListFragment.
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
     * The keys written here must match the ones read in onVisible and inflateView. page_obj
     * must not be null, or reading its tab name throws.
     */
    public static MyOrderListLocalFragment newInstance(OrderTabBean orderTab, int pageIndex, String pageFrom) {
        Bundle args = new Bundle();
        args.putSerializable("page_obj", orderTab);
        // putSerializable boxes the int to an Integer, and getInt("page_index") still reads it
        // back. A missing key reads as 0.
        args.putSerializable("page_index", pageIndex);
        args.putString("page_from", pageFrom);

        MyOrderListLocalFragment fragment = new MyOrderListLocalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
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
        // Arguments are read only while tabName is null, so later calls keep the first values. A
        // null tab name means they are read again each time.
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
        // Loads only when prepared and visible, and only while the list has no adapter, which
        // marks "not loaded yet". presenter must exist, and init runs before the first load.
        if (isVisible && isPrepared) {
            // 列表处理
            if (recyclerOrderList != null
                    && recyclerOrderList.getAdapter() == null
                    && getActivity() != null) {
                presenter.init();
                presenter.loadData(70004);
            }
        }
    }

    @Override
    public void initPresenter() {
        // Apart from this presenter, the page behaves like MyOrderListFragment.
        presenter = new LocalOrderListPresenterImpl(this);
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
        // Uses the same layout as MyOrderListFragment, so both binders need the same ids in it.
        // The arguments are read again here without the tabName guard.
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

        // isPrepared is set after the list is configured and just before lazyLoad, so this call can
        // pass its guard when the page is already visible.
        isPrepared = true;
        lazyLoad();

        // Pull-to-refresh is wired up only after the first load request.
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // 无网络
        setNetSettingListener();
    }

    @Override
    public void onRefresh() {
        // Refresh uses a different load code than the first load in lazyLoad.
        presenter.loadData(70001);
    }

    @Override
    public OrderTabBean getOrderTab() {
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
        // After this, the bound view fields are null and must not be used.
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
