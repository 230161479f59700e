/*
 * Drives the home page through IndexHomeView. Each init or load method fires one signed request
 * that onMain runs on an io thread, and updates views on the main thread. loadData builds the tab
 * pager, with fixedPage first and the server's tabs after it, and loads the news strip;
 * loadCategoryGrid and getTabFragment then read the adapter it created. initSearchBar stores
 * hotSearchList and hotWord, which toSearch passes on, while initSignBar and initFloatAd switch
 * their own views. Failures are logged, and only a failed tabs request shows the reload layout.
 */
package com.mimedex.shoppingguide.page.index.home1.presenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1307049.R;
import com.mimedex.shoppingguide.model.TabBean;
import com.mimedex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.mimedex.shoppingguide.net.ApiClient;
import com.mimedex.shoppingguide.net.ApiResponse;
import com.mimedex.shoppingguide.net.ApiSigner;
import com.mimedex.shoppingguide.page.index.category.bean.CategoryLevel2;
import com.mimedex.shoppingguide.page.index.home1.HomeTabGoodsFragment;
import com.mimedex.shoppingguide.page.index.home1.IndexHomeView;
import com.mimedex.shoppingguide.page.point.bean.SignStateBean;
import com.mimedex.shoppingguide.ui.fragment.base.BaseFragment;
import com.mimedex.shoppingguide.ui.widget.tablayout.TabPagerAdapter;
import com.mimedex.shoppingguide.util.common.LoginUtil;
import com.mimedex.shoppingguide.util.intent.IntentNavigator;
import com.mimedex.shoppingguide.util.log.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The home page's presenter: its tabs and their goods pages, the search bar's hot word (kept in
 * hotSearchList for the category page too), the sign bar, the float ad and the news item.
 */
public class HomeDataHolder {

    /**
     * Static, so it is shared by every holder and outlives this one. Each successful hot-word
     * response replaces the whole list.
     */
    public static List<Goods_Search_Hot_New> hotSearchList = new ArrayList<>();

    private final IndexHomeView view;
    /** The fixed first tab's page: page 0, there before the server's tabs. */
    private final HomeTabGoodsFragment fixedPage = HomeTabGoodsFragment.newInstance(0);
    /**
     * Null until the tabs request succeeds. loadCategoryGrid and getTabFragment both handle that
     * case.
     */
    private TabPagerAdapter adapter;
    /**
     * Starts as a default-constructed word, which toSearch passes on until hot words arrive. After
     * that it holds the last word with assign 1.
     */
    private Goods_Search_Hot_New hotWord = new Goods_Search_Hot_New();

    /**
     * Shared handler for requests whose failure only needs logging.
     */
    private final Action1<Throwable> logError = new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
            LogUtil.error("HomeDataHolder-HTTP_ERROR->" + throwable);
        }
    };

    public HomeDataHolder(IndexHomeView view) {
        this.view = view;
    }

    /** Loads the tabs (the fixed first one, then the server's) over their pages, and the news item. */
    public void loadData() {
        final Activity activity = view.getHostActivity();
        // Hides an earlier error so a retry starts clean. Only showError shows it again.
        view.getErrorReloadLayout().setVisibility(View.GONE);
        onMain(ApiClient.create(ApiClient.HOST).getTabs(ApiSigner.signParams(ApiSigner.route("home/tabs"), activity)))
                .subscribe(new Action1<ApiResponse<List<TabBean>>>() {
                    @Override
                    public void call(ApiResponse<List<TabBean>> response) {
                        if (response.getStatus() != 0) {
                            showError();
                            return;
                        }
                        // A new adapter on each success replaces the old tabs instead of adding to
                        // them. fixedPage is the same instance in every adapter.
                        adapter = new TabPagerAdapter(view.getFragment().getChildFragmentManager());
                        adapter.addPage(fixedPage, activity.getString(R.string.index_home_pick_fixation));
                        // Two server tabs give three pages: fixedPage at 0, then the tabs at 1 and
                        // 2, each created with its own id.
                        for (TabBean tab : response.getData()) {
                            adapter.addPage(HomeTabGoodsFragment.newInstance(tab.getId()), tab.getName());
                        }
                        view.getViewPager().setAdapter(adapter);
                        view.getTabLayout().setViewPager(view.getViewPager());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        logError.call(throwable);
                        showError();
                    }
                });
        // Runs alongside the tabs request. The news strip appears only when its item arrives, and
        // a failure is only logged.
        loadJumpItem("home/news", new Action1<CategoryLevel2>() {
            @Override
            public void call(final CategoryLevel2 news) {
                LinearLayout strategy = view.getStrategyLayout();
                ((TextView) strategy.findViewById(R.id.tv_index_home_strategy_title)).setText(news.getTitle());
                strategy.setVisibility(View.VISIBLE);
                // Each arriving item replaces this listener, so the button opens the latest news.
                view.getStrategyButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openJump(news);
                    }
                });
            }
        });
    }

    private void showError() {
        LinearLayout error = view.getErrorReloadLayout();
        error.setVisibility(View.VISIBLE);
        // Retry re-runs all of loadData, including the news request.
        error.findViewById(R.id.btn_net_error_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    /** Fills hotSearchList and shows the word whose assign is 1. */
    public void initSearchBar() {
        onMain(ApiClient.create(ApiClient.HOST)
                .getHotWords(ApiSigner.signParams(ApiSigner.route("home/hot-words"), view.getHostActivity())))
                .subscribe(new Action1<ApiResponse<List<Goods_Search_Hot_New>>>() {
                    @Override
                    public void call(ApiResponse<List<Goods_Search_Hot_New>> response) {
                        if (response.getStatus() != 0 || response.getData() == null) {
                            return;
                        }
                        // Replaced before the loop, so the list updates even when no word has
                        // assign 1.
                        hotSearchList = response.getData();
                        for (Goods_Search_Hot_New word : hotSearchList) {
                            // With several assign-1 words the last one wins. With none, hotWord
                            // keeps its previous value.
                            if (word.getAssign() == 1) {
                                hotWord = word;
                            }
                        }
                        view.getSearchRecommendText().setText(hotWord.getName());
                    }
                }, logError);
    }

    public void toSearch() {
        IntentNavigator.navigate(view.getHostActivity(), "intent_search_from_normal_start", hotWord);
    }

    /** Shows whether the logged-in user signed in today; logged out: not signed. */
    public void initSignBar() {
        Activity activity = view.getHostActivity();
        // Logged-out users see the not-signed bar without any request.
        if (!LoginUtil.isLoggedIn(activity)) {
            showSigned(false);
            return;
        }
        Map<String, Object> map = ApiSigner.route("point/sign-state");
        // Added before signParams, so the signing step receives the full map.
        map.put("token", LoginUtil.getToken(activity));
        onMain(ApiClient.create(ApiClient.HOST).getSignState(ApiSigner.signParams(map, activity)))
                .subscribe(new Action1<ApiResponse<SignStateBean>>() {
                    @Override
                    public void call(ApiResponse<SignStateBean> response) {
                        // A non-zero status shows not signed, and && keeps getData from being read
                        // in that case.
                        showSigned(response.getStatus() == 0 && response.getData().isSigned());
                    }
                }, logError);
    }

    private void showSigned(boolean signed) {
        view.getSignedBase().setVisibility(signed ? View.VISIBLE : View.GONE);
        view.getNotSignedBase().setVisibility(signed ? View.GONE : View.VISIBLE);
    }

    /** Shows the float ad, which opens its jump; its close button hides it. */
    public void initFloatAd() {
        // The close listener is set before the request, so it works whenever the ad appears.
        view.getFloatCloseLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFloatAd(false);
            }
        });
        loadJumpItem("home/float-ad", new Action1<CategoryLevel2>() {
            @Override
            public void call(final CategoryLevel2 ad) {
                view.getFloatImage().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openJump(ad);
                    }
                });
                // Only a successful response shows the ad. Otherwise its views keep whatever
                // visibility they had.
                showFloatAd(true);
            }
        });
    }

    /** The ad's own views, not the float layout, which the category pop hides and shows again. */
    private void showFloatAd(boolean shown) {
        view.getFloatImage().setVisibility(shown ? View.VISIBLE : View.GONE);
        view.getFloatCloseLayout().setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    /** The pop grid lists the tabs' names. */
    public void loadCategoryGrid() {
        List<CharSequence> names = new ArrayList<>();
        // The adapter check in the loop condition gives an empty grid before the tabs load.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            names.add(adapter.getPageTitle(i));
        }
        view.getCategoryGrid().setAdapter(new ArrayAdapter<>(view.getHostActivity(),
                R.layout.item_index_home_category_grid, names));
    }

    public BaseFragment getTabFragment(int position) {
        // Before the tabs load, every position maps to fixedPage. After that, position must be a
        // valid page index.
        return adapter == null ? fixedPage : (BaseFragment) adapter.getItem(position);
    }

    public void openUrl(String url) {
        // The url goes straight into an ACTION_VIEW intent. startActivity throws
        // ActivityNotFoundException when nothing can handle it.
        view.getHostActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** The user may have logged in or signed in elsewhere. */
    public void refreshOnVisible() {
        initSignBar();
    }

    /**
     * Shared by the news and float-ad requests. It fetches one jump item from the route and calls
     * show on the main thread only for status 0 with data. Any other response does nothing, and
     * thrown errors are only logged.
     */
    private void loadJumpItem(String route, final Action1<CategoryLevel2> show) {
        onMain(ApiClient.create(ApiClient.HOST)
                .getJumpItem(ApiSigner.signParams(ApiSigner.route(route), view.getHostActivity())))
                .subscribe(new Action1<ApiResponse<CategoryLevel2>>() {
                    @Override
                    public void call(ApiResponse<CategoryLevel2> response) {
                        if (response.getStatus() == 0 && response.getData() != null) {
                            show.call(response.getData());
                        }
                    }
                }, logError);
    }

    private void openJump(CategoryLevel2 item) {
        // jump_type becomes the string key IntentNavigator expects, the same way
        // CategoryLevel2ItemAdapter opens its rows.
        IntentNavigator.navigate(view.getHostActivity(), String.valueOf(item.getJump_type()), item);
    }

    private static <T> Observable<T> onMain(Observable<T> request) {
        // Runs the request on an io thread and delivers results and errors on the main thread, so
        // subscribers may touch views.
        return request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
