/*
 * Shows a two-level category browser: a vertical tab list of top-level categories, a vertical
 * pager with one page of subcategory items per category, and a search bar filled with a hot
 * keyword. inflateView builds the layout and finds the tab list and pager, and initView then wires
 * listeners, marks the fragment prepared and calls lazyLoad. lazyLoad refreshes the keyword and
 * starts the category request only while the pager still has no adapter. loadCategories fetches on
 * an IO thread and turns each response entry into one tab and one page on the main thread,
 * switching between the loading, content and error panels. The pending request is cancelled in
 * onDestroyView before the views are unbound.
 */
package com.mimedex.shoppingguide.page.index.category1;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.dataoke.shoppingguide.app1307049.R;
import com.mimedex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.mimedex.shoppingguide.net.ApiClient;
import com.mimedex.shoppingguide.net.ApiSigner;
import com.mimedex.shoppingguide.page.index.category.bean.CategoryLevel2;
import com.mimedex.shoppingguide.page.index.category.bean.ResponseCategoryPro;
import com.mimedex.shoppingguide.page.index.category1.adapter.CategoryLevel1TabAdapter;
import com.mimedex.shoppingguide.page.index.category1.adapter.CategoryLevel2Adapter;
import com.mimedex.shoppingguide.page.index.category1.adapter.CategoryLevel2ItemAdapter;
import com.mimedex.shoppingguide.page.index.category1.bean.CategoryLevel1;
import com.mimedex.shoppingguide.page.index.category1.bean.CategoryLevel2Base;
import com.mimedex.shoppingguide.page.index.category1.widget.vertical.VerticalPageTransformer;
import com.mimedex.shoppingguide.page.index.category1.widget.vertical.XVerticalViewPager;
import com.mimedex.shoppingguide.page.index.category1.widget.verticaltablayout.VerticalTabItem;
import com.mimedex.shoppingguide.page.index.category1.widget.verticaltablayout.VerticalTabLayout;
import com.mimedex.shoppingguide.page.index.home1.presenter.HomeDataHolder;
import com.mimedex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.mimedex.shoppingguide.util.analytics.AnalyticsUtil;
import com.mimedex.shoppingguide.util.common.DensityUtil;
import com.mimedex.shoppingguide.util.log.LogUtil;
import com.mimedex.shoppingguide.util.intent.IntentNavigator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class IndexCategoryPro1Fg extends BaseChildFragment implements View.OnClickListener,
        OnRefreshListener, OnLoadMoreListener {

    @Bind(R.id.linear_title_search_bac)
    LinearLayout linearSearchKeywordBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvSearch;

    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.linear_category_base)
    LinearLayout linearCategoryBase;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    /**
     * Captured in inflateView and used for navigation, tab adapters, the fragment manager and
     * resources.
     */
    FragmentActivity activity;

    /**
     * The keyword handed to the search screen on click; showHotSearch replaces it on every call.
     */
    Goods_Search_Hot_New hotSearch;

    VerticalTabLayout tabLayout;
    XVerticalViewPager viewPager;

    /**
     * Recreated by every loadCategories call; updateLevel2Data writes the parsed pages into it.
     */
    CategoryLevel2Adapter adapter;

    /**
     * Holds only the most recent request, which onDestroyView cancels.
     */
    Subscription subscription;

    public IndexCategoryPro1Fg() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void lazyLoad() {
        // Both flags must be set; isPrepared is only set at the end of initView, so the views used
        // below already exist.
        if (isVisible && isPrepared) {
            showHotSearch();
            try {
                // loadCategories installs an adapter at once, so later visibility changes refresh
                // only the hot keyword and do not refetch the categories.
                if (viewPager.getAdapter() == null) {
                    loadCategories();
                }
            } catch (Exception e) {
                // A failure here is logged rather than thrown, so the fragment stays on screen.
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
        linearSearchKeywordBac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentNavigator.navigate(activity, "intent_search_from_normal_start", hotSearch);
            }
        });
        bindTabListeners();

        // Setting the flag before calling lazyLoad lets a fragment that is already visible load
        // straight away.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_category_pro1, container, false);
        tabLayout = (VerticalTabLayout) rootView.findViewById(R.id.tab_layout_category_level1);
        viewPager = (XVerticalViewPager) rootView.findViewById(R.id.vertical_viewpager_category_level1);
        // The transformer and overscroll mode are set before any adapter is attached in
        // loadCategories.
        viewPager.setPageTransformer(false, new VerticalPageTransformer());
        viewPager.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        activity = getActivity();
    }

    /**
     * 加载一级分类数据
     */
    public void showLevel1Tabs(List<CategoryLevel1> categoryLevel1List) {
        // Tab height is 45dp converted to pixels. Tabs follow list order, which matches the page
        // order built in loadCategories, so position i on both sides is the same category.
        tabLayout.setTabHeight(DensityUtil.dpToPx(45.0F));
        CategoryLevel1TabAdapter tabAdapter = new CategoryLevel1TabAdapter(activity, categoryLevel1List);
        tabLayout.setTabAdapter(tabAdapter);
    }

    /**
     * 显示热词
     */
    private void showHotSearch() {
        // Skipped when the view is not bound.
        if (tvSearch != null) {
            List<Goods_Search_Hot_New> hotSearchList = HomeDataHolder.hotSearchList;
            LogUtil.info("IndexCategoryPro1Fg-hotSearchList-->" + hotSearchList.size());
            hotSearch = new Goods_Search_Hot_New();
            // The last entry with assign equal to 1 wins; for example, with entries A(0), B(1) and
            // C(1), C is chosen. With no match, the fresh empty object stays in place.
            for (Goods_Search_Hot_New gshn : hotSearchList) {
                if (gshn.getAssign() == 1) {
                    hotSearch = gshn;
                }
            }
            String name = hotSearch.getName();
            // An empty or missing name clears the text instead of leaving an older keyword on
            // screen.
            if (!TextUtils.isEmpty(name)) {
                tvSearch.setText(name);
            } else {
                tvSearch.setText("");
            }
        }
    }

    /**
     * 绑定左边分类列表条目点击监听器
     * 绑定竖向viewpager的页面切换监听器
     */
    private void bindTabListeners() {
        // Selecting a tab moves the pager, and a page change selects the matching tab, so the two
        // sides stay in step whichever one the user touches.
        tabLayout.setOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(VerticalTabItem tabItem, int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselected(VerticalTabItem tabItem, int position) {

            }
        });
        viewPager.setOnPageChangeListener(new XVerticalViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabLayout.setTabSelected(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int position) {

            }
        });
    }

    /**
     * 获取后台数据
     */
    private void loadCategories() {
        // INVISIBLE hides the content while keeping its layout space.
        linearLoading.setVisibility(View.VISIBLE);
        linearCategoryBase.setVisibility(View.INVISIBLE);

        // An empty adapter goes in before the request, so lazyLoad's null-adapter check does not
        // start a second fetch and updateLevel2Data has a target when the data arrives.
        List<CategoryLevel2Base> categoryLevel2List = new ArrayList<>();
        adapter = new CategoryLevel2Adapter(activity.getSupportFragmentManager(), categoryLevel2List);
        viewPager.setAdapter(adapter);
        // Pages are 80dp apart, and the gap is painted with the white colour resource.
        viewPager.setPageMargin(DensityUtil.dpToPx(80.0));
        viewPager.setPageMarginDrawable(new ColorDrawable(activity.getResources().getColor(R.color.color_white)));

        // Hides the error panel when this runs again from the retry button.
        linearErrorReload.setVisibility(View.GONE);
        Map<String, Object> map = new HashMap<>();
        map.put("", ApiSigner.sign("home/agg-class"));
        map.put("type", ApiSigner.sign("0"));
        // subscribeOn moves the request to an IO thread, and observeOn delivers both callbacks on
        // the main thread, where they change views.
        subscription = ApiClient.create("http://mapi.guide.example/")
                .getCategories(ApiSigner.signParams(map, getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseCategoryPro>() {
                    @Override
                    public void call(ResponseCategoryPro responseCategoryPro) {
                        LogUtil.info("IndexCategoryProFragment--call---->"
                                + (responseCategoryPro != null ? responseCategoryPro.getStatus() : null));
                        // A null response is shown the same way as a network error.
                        if (responseCategoryPro != null) {
                            List<ResponseCategoryPro.DataBean> beans = responseCategoryPro.getData();
                            List<CategoryLevel1> categoryLevel1List = new ArrayList<>();
                            List<CategoryLevel2Base> categoryLevel2Bases = new ArrayList<>();

                            // Entry i becomes tab i and page i. For example, an entry with a name,
                            // no banner and three sub classes yields four items: a title item
                            // followed by three sub-class items.
                            for (int i = 0; i < beans.size(); i++) {
                                ResponseCategoryPro.DataBean bean = beans.get(i);
                                CategoryLevel1 level1 = new CategoryLevel1();
                                level1.setC_id(bean.getCid());
                                level1.setTitle(bean.getName());
                                categoryLevel1List.add(level1);

                                String categoryName = bean.getName();

                                CategoryLevel2Base level2Base = new CategoryLevel2Base();
                                List<CategoryLevel2> level2List = new ArrayList<>();

                                // The page's id and name are set only when the category name is
                                // non-empty, and in that case a title item leads the page.
                                if (!TextUtils.isEmpty(categoryName)) {
                                    level2Base.setC_id(bean.getCid());
                                    level2Base.setC_name(categoryName);

                                    CategoryLevel2 categoryLevel2 = new CategoryLevel2();
                                    // Each item records i as its parent position, so it can be
                                    // traced back to its tab.
                                    categoryLevel2.setParentPosition(i);
                                    categoryLevel2.setC_id(bean.getCid());
                                    categoryLevel2.setItem_type(CategoryLevel2ItemAdapter.ITEM_TYPE_TITLE);
                                    categoryLevel2.setTitle(bean.getName());
                                    categoryLevel2.setJump_type(bean.getJump_type());
                                    categoryLevel2.setJump_value(bean.getJump_value());
                                    level2List.add(categoryLevel2);
                                }

                                String categoryBannerPicUrl = bean.getBanner();

                                // A banner item is added only when the entry has a banner picture,
                                // and it always comes after the title item.
                                if (!TextUtils.isEmpty(categoryBannerPicUrl)) {
                                    CategoryLevel2 categoryLevel2 = new CategoryLevel2();
                                    categoryLevel2.setParentPosition(i);
                                    categoryLevel2.setC_id(bean.getCid());
                                    categoryLevel2.setItem_type(CategoryLevel2ItemAdapter.ITEM_TYPE_BANNER);
                                    categoryLevel2.setTitle(bean.getName());
                                    categoryLevel2.setPic(categoryBannerPicUrl);
                                    categoryLevel2.setJump_type(bean.getJump_type());
                                    categoryLevel2.setJump_value(bean.getJump_value());
                                    level2List.add(categoryLevel2);
                                }

                                // Sub-class items keep the parent's cid but take their own name,
                                // icon and jump fields, with item type 1.
                                for (ResponseCategoryPro.DataBean.SubClassBean subClassBean : bean.getSub_class()) {
                                    CategoryLevel2 subClassLevel2 = new CategoryLevel2();
                                    subClassLevel2.setParentPosition(i);
                                    subClassLevel2.setC_id(bean.getCid());
                                    subClassLevel2.setItem_type(1);
                                    subClassLevel2.setTitle(subClassBean.getName());
                                    subClassLevel2.setPic(subClassBean.getIcon());
                                    subClassLevel2.setJump_type(subClassBean.getJump_type());
                                    subClassLevel2.setJump_value(subClassBean.getJump_value());
                                    level2List.add(subClassLevel2);
                                }

                                level2Base.setCategoryLevel2(level2List);
                                categoryLevel2Bases.add(level2Base);
                            }

                            // The content panel is shown before the tabs and pages are filled;
                            // both lists come from the same loop, so their indices line up.
                            linearLoading.setVisibility(View.GONE);
                            linearCategoryBase.setVisibility(View.VISIBLE);
                            showLevel1Tabs(categoryLevel1List);
                            updateLevel2Data(categoryLevel2Bases);
                        } else {
                            showErrorReload();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A request or parsing failure shows the retry panel and logs the cause.
                        showErrorReload();
                        LogUtil.info("IndexCategoryProFragment_call---HTTP_ERROR->异常");
                        LogUtil.error("IndexCategoryProFragment_call---HTTP_ERROR->" + throwable.toString());
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * 显示网络错误
     */
    private void showErrorReload() {
        // Skipped when the view is not bound.
        if (linearErrorReload != null) {
            linearLoading.setVisibility(View.GONE);
            linearErrorReload.setVisibility(View.VISIBLE);
            // Setting the listener again replaces the earlier one. A retry repeats the whole of
            // loadCategories, including a new adapter and a new request.
            btnErrorReload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loadCategories();
                }
            });
        }
    }

    /**
     * 更新右侧侧滑分类全部信息
     */
    public void updateLevel2Data(List<CategoryLevel2Base> categoryLevel2Bases) {
        // Before the first loadCategories call there is no adapter, and the data is dropped.
        if (adapter != null) {
            adapter.setData(categoryLevel2Bases);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onRefresh() {
        // A refresh rebuilds the adapter and requests all categories again.
        loadCategories();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling first keeps a late response from touching views that unbind is about to
        // release.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
