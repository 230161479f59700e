/*
 * Shows the goods list for one rush-buy round tab inside the daily container, with pull-to-refresh
 * and the container's shared floating buttons and app bar. newInstance puts the round bean and tab
 * index into the arguments, and inflateView reads them back. onCreateView binds the @Bind fields
 * to the view returned by the base class. initView sets up the recycler and triggers lazyLoad,
 * which leaves the actual loading to an IndexDdqListPresenterImpl built over this fragment. Views
 * owned by IndexDdqNewFragment are not held here but fetched through its static getters on each
 * call.
 */
package com.mimedex.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import com.mimedex.shoppingguide.model.RushBuyRoundBean;
import com.mimedex.shoppingguide.page.index.ddq.presenter.IndexDdqListPresenter;
import com.mimedex.shoppingguide.page.index.ddq.presenter.IndexDdqListPresenterImpl;
import com.mimedex.shoppingguide.ui.fragment.base.BaseFragment;
import com.mimedex.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.mimedex.shoppingguide.util.log.LogUtil;
import com.mimedex.shoppingguide.util.analytics.AnalyticsUtil;
import com.mimedex.shoppingguide.util.recycler.SpaceItemDecoration;

/**
 * @des 首页每日抢-每个场次Tab的列表
 */
public class IndexDdqNewListFragment extends BaseFragment implements
        OnRefreshListener,
        OnItemClickListener,
        IndexDdqListView {

    /**
     * Static and shared by every instance: onResume sets it to 1 and onPause to 0, so it reflects
     * whichever list fragment changed state last.
     */
    public static int resumeFlag = 0;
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
     * Raw screen coordinates of the previous touch event. Each move is measured against them and
     * then replaces them, so offsets are per step, not since the finger went down.
     */
    int lastTouchX = 0;
    int lastTouchY = 0;
    private String roundShow;

    private int pageIndex;
    private LinearLayoutManager layoutManager;
    private IndexDdqListPresenter listPresenter;
    private RushBuyRoundBean roundBean = new RushBuyRoundBean();
    private int pageCount = 0;


    /**
     * The int index is boxed to an Integer by putSerializable, and Bundle.getInt still reads it
     * back in inflateView because the stored value is an Integer.
     */
    public static IndexDdqNewListFragment newInstance(RushBuyRoundBean page, int pageIndex) {
        Bundle args = new Bundle();
        args.putSerializable("page_obj", page);
        args.putSerializable("page_index", pageIndex);
        IndexDdqNewListFragment fragment = new IndexDdqNewListFragment();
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
    public void onNewIntent(Intent newIntent) {
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (isVisible) {
            // The arguments are re-read only if roundBean is null; this restores the round label
            // and index used by the tracking calls below.
            if (roundBean == null) {
                roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
                roundShow = roundBean.getRound_show();
                pageIndex = getArguments().getInt("page_index");
            }
            AnalyticsUtil.trackPageView(getContext(), roundShow + "");
            // The tab index is reported one-based. Because pageIndex + 1 is evaluated before the
            // string concatenation, index 0 is sent as "1" and index 2 as "3", not "21".
            AnalyticsUtil.trackPageEvent(getContext(), pageIndex + 1 + "", "", roundShow, roundShow + "");
        }
        if (isVisible) {
            if (roundBean.getRound_show() != null) {
            }
        }
    }

    @Override
    protected void lazyLoad() {
        if (isVisible && isPrepared) {
            // The position is reset to 1 first. If the list already has an adapter, the position
            // is then overwritten with the last visible item, so the presenter ends up with the
            // real scroll position.
            listPresenter.updatePosition(1);
            if (recyclerGoodsList.getAdapter() == null) {
                // Without a host activity nothing is built and the adapter stays null, so the next
                // lazyLoad call tries again.
                if (hostActivity != null) {
                    listPresenter.initList();
                    // The code 70004 is passed for the first load, while onRefresh passes 70001.
                    listPresenter.loadData(70004);
                }
            } else {
                // layoutManager is created in initView before initView calls lazyLoad, so it
                // exists whenever this branch runs from there.
                listPresenter.updatePosition(layoutManager.findLastVisibleItemPosition());
            }
        }
    }


    @Override
    public void initPresenter() {
        listPresenter = new IndexDdqListPresenterImpl(this);
    }

    @Override
    public BetterRecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }

    @Override
    public RushBuyRoundBean getRoundBean() {
        return roundBean;
    }

    @Override
    public String getPageTitle() {
        return null;
    }

    @Override
    public String getPageSubtitle() {
        return null;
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
    public RelativeLayout getRelativeEmptyBase() {
        return relativeEmptyBase;
    }

    @Override
    public RelativeLayout getRelativeFloatBtn() {
        // Delegates to the container's static field, so the result is null once that fragment's
        // view has been destroyed.
        return IndexDdqNewFragment.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getLinearFloatBtnNum() {
        return IndexDdqNewFragment.getLinearFloatBtnNum();
    }

    @Override
    public LinearLayout getLinearFloatBtnToTop() {
        return IndexDdqNewFragment.getLinearFloatBtnToTop();
    }

    @Override
    public CoordinatorLayout getCoordinatorLayout() {
        return IndexDdqNewFragment.getCoordinatorLayout();
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return IndexDdqNewFragment.getAppBarLayout();
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Activity getHostActivity() {
        return hostActivity;
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new_list, container, false);
        roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
        roundShow = roundBean.getRound_show();
        pageIndex = getArguments().getInt("page_index");
    }

    @Override
    protected void initView() {
        // The layout manager must be assigned before isPrepared and lazyLoad below, because the
        // branch of lazyLoad for an already loaded list reads it.
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(hostActivity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10018, 15));
        isPrepared = true;
        lazyLoad();
        // The refresh listener is attached only after the first load has been started.
        mSwipeToLoadLayout.setOnRefreshListener(this);

        // Expand the app bar when pulling down while it is collapsed, and only allow refresh once it is fully expanded
        mSwipeToLoadLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int currentX = (int) event.getRawX();
                int currentY = (int) event.getRawY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastTouchX = currentX;
                        lastTouchY = currentY;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int offsetX = currentX - lastTouchX;
                        int offsetY = currentY - lastTouchY;
                        lastTouchX = currentX;
                        lastTouchY = currentY;
                        // Example: a down at y=500 and then a move to y=520 give offsetY=20, a
                        // downward drag. If scrollOffset is -120, the app bar is partly collapsed,
                        // so it animates open and refresh is switched off for this step. Once
                        // scrollOffset is back to 0, later moves enable refresh again. Upward
                        // drags leave the refresh setting as it was.
                        if (offsetY > 0) {
                            if (IndexDdqNewFragment.scrollOffset < 0) {
                                IndexDdqNewFragment.appBarLayout.setExpanded(true, true);
                                mSwipeToLoadLayout.setRefreshEnabled(false);
                            } else {
                                mSwipeToLoadLayout.setRefreshEnabled(true);
                            }
                        }
                        LogUtil.debug("IndexDdqNewListFragment--mSwipeToLoadLayout-offsetY-->" + offsetY);
                        break;
                    default:
                        break;
                }
                // Returning false leaves the event unconsumed, so SwipeToLoadLayout still handles
                // the scrolling and pulling itself.
                return false;
            }
        });
    }

    @Override
    public void onRefresh() {
        listPresenter.loadData(70001);
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the @Bind fields, so lazyLoad must not run again until a new view is
        // bound.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeFlag = 1;
    }

    @Override
    public void onPause() {
        super.onPause();
        resumeFlag = 0;
    }
}
