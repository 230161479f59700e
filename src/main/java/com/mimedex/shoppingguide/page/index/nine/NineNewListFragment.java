/*
 * Shows the goods list for one tab, with all loading done by a NineNewListPresenter that reads
 * views and the tab through the NineNewListView getters. newInstance stores the tab bean and its
 * position as arguments, and inflateView (or, if needed, onVisible) reads them back. The first
 * load, with code 70004, waits in lazyLoad until the fragment is both visible and prepared by
 * initView. refreshGoodsList reloads with code 70001, and onVisible reports a page view and a tab
 * event each time an initialized tab becomes visible.
 */
package com.mimedex.shoppingguide.page.index.nine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app1307049.R;
import com.mimedex.shoppingguide.page.index.nine.presenter.NineNewListPresenter;
import com.mimedex.shoppingguide.page.index.nine.presenter.NineNewListPresenterContract;
import com.mimedex.shoppingguide.page.index.nine.bean.NineNewTabBean;
import com.mimedex.shoppingguide.ui.fragment.base.BaseFragment;
import com.mimedex.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.mimedex.shoppingguide.util.analytics.AnalyticsUtil;
import com.mimedex.shoppingguide.util.intent.IntentUtil;

/**
 * 首页 - 九块九选品 - 列表/Fragment
 */
public class NineNewListFragment extends BaseFragment implements OnItemClickListener, NineNewListView {

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;
    @Bind(R.id.scroll_load_status_base)
    NestedScrollView scrollLoadStatusBase;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    /**
     * Static, so it is shared by every instance: it is 1 after any instance resumes and 0 after
     * any instance pauses, whichever happened last.
     */
    public static int resumedFlag = 0;

    private NineNewListPresenterContract presenter;

    private String title;
    private int tabId;
    private int pageIndex;
    private NineNewTabBean tabBean = new NineNewTabBean();

    /**
     * 创建 Fragment
     */
    public static NineNewListFragment newInstance(NineNewTabBean nineNewTabBean, int pageIndex) {
        Bundle args = new Bundle();
        args.putSerializable("page_obj", nineNewTabBean);
        // pageIndex is boxed to an Integer here, which getInt reads back as an int; the tab bean
        // is Serializable, as putSerializable requires.
        args.putSerializable("page_index", pageIndex);
        NineNewListFragment fragment = new NineNewListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Activity getHostActivity() {
        return hostActivity;
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_nine_new_list, container, false);

        // Title, id and position come from the arguments written by newInstance, so they are
        // available again when the system re-creates the fragment.
        tabBean = (NineNewTabBean) getArguments().getSerializable("page_obj");
        title = tabBean.getTitle();
        tabId = tabBean.getId();
        pageIndex = getArguments().getInt("page_index");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the view fields to the view returned by the base class; before this point they are
        // null.
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    protected void initView() {
        // Marks the views ready before calling lazyLoad, which loads nothing unless isPrepared is
        // true. If the tab is not yet visible, the load waits for a later lazyLoad call.
        isPrepared = true;
        lazyLoad();
        bindNetSettingClick();
    }

    @Override
    public void initPresenter() {
        presenter = new NineNewListPresenter(this);
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void refreshGoodsList() {
        // Reloads the list with code 70001, the same code the activity's pull-to-refresh uses.
        presenter.loadData(70001);
    }

    /**
     * 绑定没网情况下 去设置页面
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
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public NestedScrollView getScrollView() {
        return scrollLoadStatusBase;
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public NineNewTabBean getTabBean() {
        return tabBean;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        // The three floating-button getters return the views given by static methods of
        // IndexNineNewFragment, not views from this fragment's own layout.
        return IndexNineNewFragment.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return IndexNineNewFragment.getLinearFloatBtnNum();
    }

    @Override
    public LinearLayout getFloatToTopLayout() {
        return IndexNineNewFragment.getLinearFloatBtnToTop();
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields once the view is gone; getters such as getRecyclerView return
        // null after this.
        ButterKnife.unbind(this);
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
        if (isInitialized) {
            // If onVisible comes before inflateView has read the arguments, the tab fields are
            // filled here from the same arguments.
            if (title == null) {
                tabBean = (NineNewTabBean) getArguments().getSerializable("page_obj");
                title = tabBean.getTitle();
                tabId = tabBean.getId();
                pageIndex = getArguments().getInt("page_index");
            }
            // The page view uses the title. The event sends the one-based tab position and the tab
            // id as text, so pageIndex 0 with tabId 12 sends "1" and "12".
            AnalyticsUtil.trackPageView(getContext(), "" + title);
            // 点击tab事件
            AnalyticsUtil.trackPageEvent(getContext(), "" + (pageIndex + 1), "", title, tabId + "");
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isInitialized) {
        }
    }

    @Override
    protected void lazyLoad() {
        // Acts only when both flags hold. Each such call resets the presenter to page 1, even when
        // the list already has an adapter and no new load starts.
        if (isVisible && isPrepared) {
            presenter.setPage(1);
            // The first load runs only while the list has no adapter and the host activity is set,
            // so showing the tab again does not reload its items.
            if (recyclerGoodsList.getAdapter() == null && hostActivity != null) {
                presenter.initList();
                presenter.loadData(70004);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumedFlag = 1;
    }

    @Override
    public void onPause() {
        super.onPause();
        resumedFlag = 0;
    }
}
