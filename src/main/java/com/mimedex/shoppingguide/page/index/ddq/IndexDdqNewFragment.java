/*
 * Hosts the daily rush-buy container: a tab indicator, a view pager and loading and error panels,
 * driven by an IndexDdqNewPresenterImpl that receives this fragment as its IndexDdqView.
 * inflateView stores the coordinator, app bar and floating-button views in static fields, so the
 * per-round list fragments can reach them through the static getters. initView then records the
 * app bar offset and triggers lazyLoad, which asks the presenter to load only when the page is
 * visible and prepared and the pager has no adapter yet. onDestroyView nulls the statics again.
 */
package com.mimedex.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1307049.R;
import com.mimedex.shoppingguide.page.index.ddq.presenter.IndexDdqNewPresenter;
import com.mimedex.shoppingguide.page.index.ddq.presenter.IndexDdqNewPresenterImpl;
import com.mimedex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.mimedex.shoppingguide.ui.widget.HackyViewPager;
import com.mimedex.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.mimedex.shoppingguide.util.log.LogUtil;
import com.mimedex.shoppingguide.util.analytics.AnalyticsUtil;

/**
 * @描述 首页每日抢-容器页
 */
public class IndexDdqNewFragment extends BaseChildFragment
    implements IndexDdqView{

    /**
     * Static so that list fragments can fetch it without a reference to this instance; it holds
     * the views of the container inflated last.
     */
    public static CoordinatorLayout coordinatorLayout;

    public static AppBarLayout appBarLayout;
    /**
     * Latest vertical offset of the app bar, written by the listener set in initView. It is 0 when
     * the bar is fully expanded and negative as the bar collapses, e.g. -120 after the bar scrolls
     * 120 pixels up. List fragments read it to decide whether pull-to-refresh may start.
     */
    public static int scrollOffset = 0;
    private static LinearLayout linearFloatBtnNum;
    private static RelativeLayout relativeFloatBtn;
    private static LinearLayout linearFloatBtnToTop;
    private static TextView tvFloatBtnNumCurrent;
    private static TextView tvFloatBtnNumTotal;
    private IndexDdqNewPresenter presenter;

    /**
     * Returns false only for KEYCODE_BACK and true for every other key code; the event itself is
     * not inspected.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        } else {
            return true;
        }
    }

    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    public static CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    public static AppBarLayout getAppBarLayout(){
        return appBarLayout;
    }

    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;
    @Bind(R.id.recycler_indicator)
    RecyclerIndicatorView recIndicator;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;


    /**
     * Stores the tag under the key "tag" in the arguments, so it survives re-creation of the
     * fragment; nothing in this class reads it back.
     */
    public static IndexDdqNewFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexDdqNewFragment fragment = new IndexDdqNewFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onNewIntent(Intent newIntent) {

    }

    @Override
    protected void lazyLoad() {
        // Both flags must hold, and isPrepared is set only at the end of initView, so a call made
        // before the views are wired does nothing. Any exception is logged, not propagated.
        // Loading is requested only while the pager has no adapter.
        if (isVisible && isPrepared) {
            try {
                if (viewpager.getAdapter() == null && viewpager != null) {
                    presenter.loadData();
                }
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        AnalyticsUtil.trackPageView(getContext(), "");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isInitialized) {
        }
    }

    @Override
    protected void initView() {
        // appBarLayout must already have been assigned by inflateView; otherwise this call throws.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                scrollOffset = verticalOffset;
            }
        });
        // isPrepared is set before this lazyLoad call, so the first load can pass the guard in
        // lazyLoad.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //初始化Views
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new, container, false);
        // These views are looked up by hand instead of through @Bind and kept static for the list
        // fragments.
        relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        linearFloatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        tvFloatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    public void initPresenter() {
        presenter = new IndexDdqNewPresenterImpl(this);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, list fragments asking for the floating buttons, coordinator or app bar
        // receive null.
        ButterKnife.unbind(this);
        coordinatorLayout = null;
        appBarLayout = null;
        linearFloatBtnNum = null;
        relativeFloatBtn = null;
        linearFloatBtnToTop = null;
        tvFloatBtnNumCurrent = null;
        tvFloatBtnNumTotal = null;
    }

    @Override
    public Activity getHostActivity() {
        return hostActivity;
    }

    @Override
    public FragmentManager getSupportFragmentManager() {
        // Returns the child manager, so any fragments added through it are owned by this fragment
        // rather than by the activity.
        return getChildFragmentManager();
    }

    @Override
    public RelativeLayout getRelativeTabBac() {
        return relativeTabBac;
    }

    @Override
    public RecyclerIndicatorView getRecyclerIndicatorView() {
        return recIndicator;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }
}
