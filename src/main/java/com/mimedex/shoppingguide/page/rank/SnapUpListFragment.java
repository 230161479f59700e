/*
 * Shows one tab's goods list inside SnapUpNewActivity and hands the loading to a
 * SnapUpListPresenterImpl. The presenter reads this fragment's views back through the
 * SnapUpListView getters. Page id, name, index and source come from the arguments that newInstance
 * packs, and are read in initView. lazyLoad starts a load only after initView has set isPrepared
 * and while isVisible holds. The floating counter, button and to-top views belong to the host
 * activity and are fetched from it, so the fragment must be attached to a SnapUpNewActivity.
 */
package com.mimedex.shoppingguide.page.rank;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app1307049.R;
import com.mimedex.shoppingguide.page.rank.presenter.SnapUpListPresenter;
import com.mimedex.shoppingguide.page.rank.presenter.SnapUpListPresenterImpl;
import com.mimedex.shoppingguide.ui.fragment.base.BaseFragment;
import com.mimedex.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.mimedex.shoppingguide.util.log.LogUtil;
import com.mimedex.shoppingguide.util.analytics.AnalyticsUtil;
import com.mimedex.shoppingguide.util.intent.IntentUtil;
import com.mimedex.shoppingguide.util.recycler.SpaceItemDecoration;

public class SnapUpListFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, SnapUpListView {

    /**
     * Static, so one value is shared by every instance. onResume sets it to 1 and onPause sets it
     * to 0, so the value reflects whichever fragment changed state last.
     */
    public static int visibleFlag = 0;//1-可见 0-不可见

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;

    /**
     * Set from the arguments in initView, or in onVisible if pageName is still null there. The
     * presenter reads them through the getters.
     */
    private String pageName, pageFrom;
    private int pageId, pageIndex;
    private LinearLayoutManager layoutManager;
    private SnapUpListPresenter presenter;
    SnapUpNewActivity activity;
    private int page = 0;

    /**
     * Stores the four values under the keys that initView and onVisible read back. Because they go
     * through setArguments, Android keeps them when it re-creates the fragment.
     */
    public static SnapUpListFragment newInstance(int pageId, String pageName, int pageIndex, String pageFrom) {
        Bundle args = new Bundle();
        args.putInt("page_id", pageId);
        args.putString("page_name", pageName);
        args.putInt("page_index", pageIndex);
        args.putString("page_from", pageFrom);
        SnapUpListFragment fragment = new SnapUpListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host is any other activity. The getters that forward to
        // the activity depend on this reference.
        activity = (SnapUpNewActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        // Must run after the content view exists, since binding searches that view for the seven
        // IDs and fails if any is missing.
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (isVisible) {
            LogUtil.debug("SnapUpListFragment--onVisible--pageName-->" + pageName);
            // Covers visibility arriving before initView has run, so analytics still get real
            // values. Missing keys give -1 for the id, 1 for the index and null for the name.
            if (pageName == null) {
                pageId = getArguments().getInt("page_id", -1);
                pageName = getArguments().getString("page_name");
                pageIndex = getArguments().getInt("page_index", 1);
            }
            AnalyticsUtil.trackPageView(getContext(), pageName + "");
            // The index is reported one-based: pageIndex 0 is sent as "1". Concatenating with ""
            // turns a null name into the text "null".
            AnalyticsUtil.trackPageEvent(getContext(), (pageIndex + 1) + "", "", pageName, pageId + "");

            LogUtil.debug("SnapUpListFragment--onVisible--pageName-->" + pageName);
            LogUtil.debug("SnapUpListFragment--onVisible--pageId-->" + pageId);
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isVisible) {
        }
    }

    @Override
    protected void lazyLoad() {
        LogUtil.debug("IndexDdqListFragment_lazyLoad--isVisible-->" + isVisible);
        // isPrepared is set only in initView, after the layout manager exists, so an earlier call
        // does nothing.
        if (isVisible && isPrepared) {
            presenter.loadPage(1);
            // With no adapter yet, and only if hostActivity is set, the presenter is reset and a
            // load is requested with code 70004. Otherwise the position of the lowest visible row
            // is passed instead: 12 if row 12 is the last on screen, or -1 when no row is shown.
            if (recyclerGoodsList.getAdapter() == null) {
                if (hostActivity != null) {
                    presenter.reset();
                    presenter.loadData(70004);
                }
            } else {
                presenter.loadPage(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    public void initPresenter() {
        // Passes this fragment as the view the presenter reads from. presenter must be set before
        // lazyLoad, which uses it without a null check.
        presenter = new SnapUpListPresenterImpl(this);
    }

    /**
     * 跳转到网络设置
     */
    public void setNetSettingListener() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the activity attached at click time. The listener belongs to a bound view,
                // so a click can arrive only while the view exists.
                IntentUtil.openNetworkSettings(getActivity());
            }
        });
    }

    @Override
    public Activity getHostActivity() {
        return hostActivity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_snap_up_list, container, false);
    }

    @Override
    protected void initView() {
        // Missing int keys give -1 for the id and 1 for the index. Missing string keys give null.
        pageId = getArguments().getInt("page_id", -1);
        pageName = getArguments().getString("page_name");
        pageIndex = getArguments().getInt("page_index", 1);
        pageFrom = getArguments().getString("page_from");
        recyclerGoodsList.setHasFixedSize(true);
        // A vertical list that is not reversed. getLayoutManager returns this same manager, and
        // lazyLoad uses it to find the last visible position.
        layoutManager = new LinearLayoutManager(hostActivity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10014, 5));
        // isPrepared has to be set before lazyLoad is called. In the reverse order this first call
        // would skip the initial load.
        isPrepared = true;
        lazyLoad();
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // The refresh gesture is disabled right after the listener is registered, so a pull does
        // not reach onRefresh unless refresh is enabled again.
        mSwipeToLoadLayout.setRefreshEnabled(false);
        setNetSettingListener();
    }

    @Override
    public void onRefresh() {
        // Requests a load with code 70001, which differs from the 70004 used for the first load in
        // lazyLoad.
        presenter.loadData(70001);
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        // This getter and the other activity-backed ones return the views SnapUpNewActivity found
        // in its onCreate. Before onAttach they fail because activity is null.
        return activity.getFloatBtnLayout();
    }

    @Override
    public TextView getCurrentNumView() {
        return activity.getCurrentNumView();
    }

    @Override
    public int getPageId() {
        return pageId;
    }

    @Override
    public String getPageName() {
        return pageName;
    }

    @Override
    public String getPageFrom() {
        return pageFrom;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields, so the view getters return null until onCreateView runs again.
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
    public RelativeLayout getEmptyBaseLayout() {
        return relativeEmptyBase;
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return activity.getFloatNumLayout();
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public TextView getTotalNumView() {
        return activity.getTotalNumView();
    }

    @Override
    public LinearLayout getToTopLayout() {
        return activity.getToTopLayout();
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public void onResume() {
        super.onResume();
        visibleFlag = 1;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onPause() {
        super.onPause();
        visibleFlag = 0;
    }
}
