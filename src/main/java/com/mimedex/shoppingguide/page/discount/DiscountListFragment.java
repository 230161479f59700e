/*
 * Shows one page of discounted goods as a vertical list inside DiscountActivity's view pager.
 * newInstance packs the page id, name, index, string parameter and source page into arguments,
 * inflateView reads them back, ButterKnife binds the views, and initView sets up the list and
 * marks the fragment prepared. Loading is lazy: lazyLoad starts the first load only once the
 * fragment is both visible and prepared, and later visits only update the presenter's position.
 * DiscountListPresenterImpl drives the list through the DiscountListView getters, some of which
 * hand out the host activity's floating-button views.
 */
package com.mimedex.shoppingguide.page.discount;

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
import com.mimedex.shoppingguide.page.discount.presenter.DiscountListPresenter;
import com.mimedex.shoppingguide.page.discount.presenter.DiscountListPresenterImpl;
import com.mimedex.shoppingguide.ui.fragment.base.BaseFragment;
import com.mimedex.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.mimedex.shoppingguide.util.analytics.AnalyticsUtil;
import com.mimedex.shoppingguide.util.intent.IntentUtil;
import com.mimedex.shoppingguide.util.log.LogUtil;
import com.mimedex.shoppingguide.util.recycler.SpaceItemDecoration;

public class DiscountListFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, DiscountListView {


    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;


    //识别标识、标题、位置序号、页面参数、来源页面
    private int pageId;
    private String pageName;
    private int pageIndex;
    private String strParam;
    private String pageFrom;

    //网络错误显示相关
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    //空数据
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;

    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    private LinearLayoutManager layoutManager;
    private DiscountListPresenter presenter;

    /**
     * Set in onAttach; the floating-button getters go through it.
     */
    DiscountActivity activity;

    private int loadedPage = 0;

    /**
     * Static, so every instance shares it: it is 1 after any instance resumes and 0 after any
     * instance pauses, whichever happened last.
     */
    public static int pageVisible = 0;

    /**
     * The ints and names are stored with putSerializable and read back with getInt and getString;
     * the source page uses putString.
     */
    public static DiscountListFragment newInstance(int pageId, String pageName, int pageIndex, String strParam, String pageFrom) {
        Bundle args = new Bundle();
        args.putSerializable("page_id", pageId);
        args.putSerializable("page_name", pageName);
        args.putSerializable("page_index", pageIndex);
        args.putSerializable("PAGE_STR_PARAM1", strParam);
        args.putString("page_from", pageFrom);
        DiscountListFragment fragment = new DiscountListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super.onCreateView returns the root view, and binding afterwards fills the @Bind fields
        // from it.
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
        // The cast means this fragment must be attached to a DiscountActivity, otherwise a
        // ClassCastException is thrown here.
        activity = (DiscountActivity) context;
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (isInitialized) {
            // Arguments are read again only while pageName is still null, with the same defaults
            // as inflateView.
            if (pageName == null) {
                pageId = getArguments().getInt("page_id", -1);
                pageName = getArguments().getString("page_name");
                pageIndex = getArguments().getInt("page_index", 1);
                strParam = getArguments().getString("PAGE_STR_PARAM1");
                pageFrom = getArguments().getString("page_from");
            }

            AnalyticsUtil.trackPageView(getContext(), "" + pageName);
            // The event label is one more than the index, so index 0 is reported as "1".
            AnalyticsUtil.trackPageEvent(getContext(), "" + (pageIndex+1), "", pageName, pageId+"");
            LogUtil.log("DiscountListFragment---onVisible--pageId-->" + pageId);
            // The presenter can be null here if this runs before initPresenter, hence the check.
            if (presenter != null) {
                presenter.setPageVisible(true);
            }
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isInitialized) {
            if (presenter != null) {
                presenter.setPageVisible(false);
            }
        }
    }

    @Override
    protected void lazyLoad() {
        LogUtil.log("IndexDdqListFragment_lazyLoad--isVisible-->" + isVisible);
        // Both flags are needed: initView sets isPrepared, and isVisible comes from the base
        // class.
        if (isVisible && isPrepared) {
            // The position is first reset to 1; when the list already has an adapter it is
            // overwritten below.
            presenter.updatePosition(1);
            if (recyclerGoodsList != null) {
                // A missing adapter marks the first visit, so the list is created and the initial
                // load runs with code 70004; later visits skip loading.
                if (recyclerGoodsList.getAdapter() == null) {
                    if (hostActivity != null) {
                        presenter.initList();
                        presenter.loadData(70004);
                    }
                } else {
                    // Reports the last visible row, e.g. 12 when the row at index 12 is the last
                    // on screen.
                    presenter.updatePosition(layoutManager.findLastVisibleItemPosition());
                }
            }
        }
    }

    @Override
    public void initPresenter() {
        presenter = new DiscountListPresenterImpl(this);
    }
    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public String getStrParam() {
        return strParam;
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
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getEmptyLayout() {
        return relativeEmptyBase;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        // Delegates to the host activity, so the result is null until DiscountActivity.onCreate
        // has looked the view up.
        return activity.getFloatBtnLayout();
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return activity.getFloatNumLayout();
    }

    @Override
    public LinearLayout getFloatToTopLayout() {
        return activity.getFloatToTopLayout();
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    public void setNetSettingListener() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses getActivity() as the context for opening network settings from this
                // fragment's own error panel.
                IntentUtil.openNetworkSettings(DiscountListFragment.this.getActivity());
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public Activity getCurrentActivity() {
        // Returns the base class's hostActivity rather than the cast activity field.
        return hostActivity;
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_discount_list, container, false);

        // Missing keys fall back to -1 for the page id and 1 for the index; missing strings stay
        // null.
        pageId = getArguments().getInt("page_id", -1);
        pageName = getArguments().getString("page_name");
        pageIndex = getArguments().getInt("page_index", 1);
        strParam = getArguments().getString("PAGE_STR_PARAM1");
        pageFrom = getArguments().getString("page_from");
    }

    @Override
    protected void initView() {
        recyclerGoodsList.setHasFixedSize(true);
        // layoutManager is created here, so getLayoutManager returns null before initView.
        layoutManager = new LinearLayoutManager(hostActivity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(),
                10015, 5));
        // Marked prepared only after the list is set up, and lazyLoad runs at once so a page that
        // is already visible loads without waiting.
        isPrepared = true;
        lazyLoad();

        mSwipeToLoadLayout.setOnRefreshListener(this);
        setNetSettingListener();

    }

    @Override
    public void onRefresh() {
        // A pull to refresh reloads with code 70001, a different code from the first load.
        presenter.loadData(70001);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields so the fragment holds no views after its view is destroyed.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        pageVisible = 1;
    }

    @Override
    public void onPause() {
        super.onPause();
        pageVisible = 0;
    }
}
