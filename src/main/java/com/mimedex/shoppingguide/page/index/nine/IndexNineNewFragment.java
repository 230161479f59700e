/*
 * Hosts a home tab page made of a top navigation list, a tab strip and a view pager, and hands all
 * data work to IndexNinePresenter, which reaches the views through the NineIndexPageView getters.
 * inflateView inflates the layout and stores the swipe, coordinator and app bar views in static
 * fields. initView then adds the tab strip, ties pull-to-refresh to the app bar offset, marks the
 * page prepared and calls lazyLoad. The first load happens only when the page is visible and
 * prepared and the pager has no adapter yet. Push intents become presenter jumps, and
 * onDestroyView clears both the bound and the static references.
 */
package com.mimedex.shoppingguide.page.index.nine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1307049.R;
import com.mimedex.shoppingguide.aapush.bean.IntentDataBean;
import com.mimedex.shoppingguide.page.index.nine.presenter.IndexNinePresenter;
import com.mimedex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.mimedex.shoppingguide.ui.widget.HackyViewPager;
import com.mimedex.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.mimedex.shoppingguide.util.analytics.AnalyticsUtil;
import com.mimedex.shoppingguide.util.intent.IntentUtil;
import com.mimedex.shoppingguide.util.log.LogUtil;

public class IndexNineNewFragment extends BaseChildFragment implements View.OnClickListener , OnRefreshListener , NineIndexPageView {
    /**
     * The static view and presenter fields are shared by every instance: the latest instance to
     * inflate or initialise overwrites them, and onDestroyView sets them to null, so they are null
     * outside a live view.
     */
    public static AppBarLayout appBarLayout;
    public static CoordinatorLayout coordinatorLayout;
    // 记录 appBarLayout 的偏移量
    public static int verticalOffset = 0;

    // 一键返回顶部
    private static LinearLayout linearFloatBtnToTop;
    // 总条目
    private static LinearLayout linearFloatBtnNum;

    // 悬浮按钮的父布局，实现隐藏、显示
    private static RelativeLayout relativeFloatBtn;

    public static SwipeToLoadLayout swipeLayout;

    // Presenter
    private static IndexNinePresenter presenter;

    // 总共条目
    private static TextView tvFloatBtnNumTotal;
    // 当前滑动到第几条
    private static TextView tvFloatBtnNumCurrent;

    @Bind(R.id.recycler_nine_new_top_navigation)
    RecyclerView recyclerNineNewNavigation;

    @Bind(R.id.tab)
    FrameLayout indicatorBase;

    private CustomTabLayout tabLayout;

    @Bind(R.id.viewpager)
    HackyViewPager viewpager;

    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;// 无网络情况下显示重新加载的页面
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting; // 前往网络设置
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload; // 重新加载按钮

    // 推送跳转的地址
    private String jumpUrl = "";
    // 是否有待处理的推送跳转
    private boolean pendingJump = false;

    /**
     * True for every key code other than back; the event argument is not consulted.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    /**
     * These static accessors return the views found by the most recent initView, or null before it
     * or after onDestroyView.
     */
    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    /**
     * Stores the label under the argument key "tag" and creates the fragment through the
     * no-argument constructor, as Android needs to recreate fragments.
     */
    public static IndexNineNewFragment newInstance(String label) {

        Bundle args = new Bundle();
        args.putString("tag", label);

        IndexNineNewFragment fragment = new IndexNineNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // A page view is tracked on every call, whether or not data has been loaded.
        AnalyticsUtil.trackPageView(getContext(), "");
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        if (isInitialized) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Acts only when the intent carries both the INTENT_FROM_TYPE extra and a serialized
     * intentBean; otherwise it only logs. The URL is passed straight to presenter.jumpPage, so
     * initPresenter must already have run.
     */
    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.log("IndexNineNewFragment---onNewIntent--push--intent-->" + intent);
        // 推送页面唯一标识
        String intent_from_type = intent.getStringExtra("INTENT_FROM_TYPE");
        // 推送跳转的数据
        IntentDataBean intentBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.log("IndexNineNewFragment--onNewIntent-push-intent_from_type-->" + intent_from_type);
        if (intent_from_type != null && intentBean != null) {
            jumpUrl = intentBean.getUrl();
            pendingJump = true;
            LogUtil.log("IndexNineNewFragment--onNewIntent-push-jumpPage-->" + jumpUrl);
            if (pendingJump) {
                presenter.jumpPage(jumpUrl);
                pendingJump = false;
            }
        }
    }

    // 重写父类方法实现数据的懒加载
    @Override
    protected void lazyLoad() {
        // Both flags must hold. isPrepared is set at the end of initView, so a call made while
        // hidden or before the views exist does nothing.
        if (isVisible && isPrepared) {
            try {
                // A pager that already has an adapter is treated as loaded, so repeated calls do
                // not request the data again.
                if (viewpager.getAdapter() == null) {
                    presenter.loadData(70002);
                }
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }

        }
    }

    /**
     * Opens the system network settings from the error page's link; initView calls it once at its
     * end.
     */
    public void bindNetSettingClick() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.openNetworkSettings(getActivity());

            }
        });
    }

    @Override
    public Activity getPageActivity() {
        return hostActivity;
    }

    /**
     * Requires inflateView to have run first, because it uses rootView, swipeLayout and
     * appBarLayout set there. Refresh starts disabled until the app bar reports a fully expanded
     * offset.
     */
    @Override
    protected void initView() {
        // 填充多样 Indicator
        indicatorBase.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_tab_nine_new, indicatorBase, false));
        tabLayout = (CustomTabLayout) indicatorBase.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTabTextSize(14.0F, 14.0F);
        tabLayout.setScrollOffset(5);
        // 设置刷新的监听
        swipeLayout.setOnRefreshListener(this);
        // 首先进去该页面，不允许下拉刷新
        swipeLayout.setRefreshEnabled(false);

        // The floating buttons are looked up by hand from rootView into static fields rather than
        // bound, so ButterKnife.unbind does not clear them.
        relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);

        linearFloatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);

        linearFloatBtnToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);

        tvFloatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);

        tvFloatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);

        // 只是判断滑动时，是否能下拉刷新
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // AppBarLayout reports 0 when fully expanded and negative values as it collapses.
                // For example, scrolling it up 120 px gives -120, which disables pull-to-refresh;
                // back at 0, refresh is enabled again.
                IndexNineNewFragment.verticalOffset = verticalOffset;
                if (IndexNineNewFragment.verticalOffset >= 0) {
                    // 当完全展开时，允许下拉刷新
                    swipeLayout.setRefreshEnabled(true);
                } else {
                    swipeLayout.setRefreshEnabled(false);
                }
            }
        });

        // Must be set before lazyLoad below, which returns without loading while it is false.
        isPrepared = true;

        // 加载页面数据
        lazyLoad();

        bindNetSettingClick();
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The three container views are looked up right after inflation and stored statically for
        // initView and for other classes.
        rootView = inflater.inflate(R.layout.fragment_index_nine_new, container, false);
        swipeLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    public void initPresenter() {
        // Created with this fragment as its view. lazyLoad, onRefresh and onNewIntent all call the
        // presenter, so it must exist before any of them.
        presenter = new IndexNinePresenter(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Only reachable while the app bar is fully expanded, because the offset listener disables
        // refresh otherwise.
        presenter.refresh();
    }

    @Override
    public FragmentManager getPageFragmentManager() {
        return getChildFragmentManager();
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return swipeLayout;
    }

    @Override
    public ViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerNineNewNavigation;
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    @Override
    public FrameLayout getContentFrame() {
        // Returns the tab strip container, not the pager content.
        return indicatorBase;
    }

    /**
     * 页面数据加载中布局
     */
    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    /**
     * 页面加载失败
     */
    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields through the binder; the static fields are nulled by hand below
        // because the binder does not set them.
        ButterKnife.unbind(this);
        appBarLayout = null;
        coordinatorLayout = null;
        linearFloatBtnToTop = null;
        linearFloatBtnNum = null;
        relativeFloatBtn = null;
        swipeLayout = null;
        presenter = null;
        tvFloatBtnNumTotal = null;
        tvFloatBtnNumCurrent = null;
    }

}
