/*
 * Runs the home screen: a pager of category pages under a tab strip, plus a search bar, a sign-in
 * bar, a category pop-up grid, floating buttons and a network-error panel. Most views sit in
 * static fields, so static helpers such as setCategoryPopShown, onBackKey and refreshHome, and
 * other classes through static getters, can reach them without an instance. initPresenter creates
 * a HomeDataHolder with this fragment as its IndexHomeView, and the presenter loads data and fills
 * views through the getters. initView needs the presenter, the ButterKnife fields and the static
 * views from inflateView all in place. onDestroyView unbinds and nulls every static reference.
 */
package com.mimedex.shoppingguide.page.index.home1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cunoraz.gifview.library.GifView;
import com.dataoke.shoppingguide.app1307049.R;
import com.mimedex.shoppingguide.aapush.bean.IntentDataBean;
import com.mimedex.shoppingguide.data.holder.StateHolder;
import com.mimedex.shoppingguide.page.index.home1.presenter.HomeDataHolder;
import com.mimedex.shoppingguide.page.personal.login.UserLoginActivity;
import com.mimedex.shoppingguide.page.point.SignInActivity;
import com.mimedex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.mimedex.shoppingguide.ui.widget.HackyViewPager;
import com.mimedex.shoppingguide.ui.widget.MyGridView;
import com.mimedex.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.mimedex.shoppingguide.util.analytics.AnalyticsUtil;
import com.mimedex.shoppingguide.util.common.DensityUtil;
import com.mimedex.shoppingguide.util.log.LogUtil;
import com.mimedex.shoppingguide.util.common.LoginUtil;
import com.mimedex.shoppingguide.util.intent.IntentUtil;

/**
 * Handles clicks on the search bar and sign-in bar itself, and supplies views to the presenter
 * through the IndexHomeView getters.
 */
public class IndexHomeNewFragment extends BaseChildFragment implements View.OnClickListener, IndexHomeView {

    // ----------------------------[ 控件 ]--------------------------------------
    /**
     * 搜索栏
     */
    @Bind(R.id.linear_index_home_search_base)
    LinearLayout linear_index_home_search_base;
    /**
     * Handed to the presenter through getSearchRecommendText, so the presenter can fill the search
     * bar's hint text.
     */
    @Bind(R.id.tv_index_home_search_recommend)
    TextView tv_index_home_search_recommend;
    /**
     * 签到栏
     */
    @Bind(R.id.relative_index_home_sign_base)
    RelativeLayout relative_index_home_sign_base;
    @Bind(R.id.linear_index_home_not_sign_base)
    LinearLayout linear_index_home_not_sign_base;
    @Bind(R.id.img_index_home_not_sign_pic)
    ImageView img_index_home_not_sign_pic;
    @Bind(R.id.tv_index_home_not_sign_remind)
    TextView tv_index_home_not_sign_remind;
    @Bind(R.id.linear_index_home_sign_base)
    LinearLayout linear_index_home_sign_base;
    @Bind(R.id.gf_index_home_sign_pic)
    GifView gf_index_home_sign_pic;
    /**
     * 占位的view
     */
    @Bind(R.id.v_p_holder)
    View v_p_holder;
    /**
     * 快报栏
     */
    @Bind(R.id.index_home_strategy_base)
    LinearLayout index_home_strategy_base;
    @Bind(R.id.linear_index_home_strategy_btn)
    LinearLayout linear_index_home_strategy_btn;
    /**
     * 分类标签栏
     */
    @Bind(R.id.frame_index_home_tab_base)
    FrameLayout frame_index_home_tab_base;
    @Bind(R.id.tv_index_home_pick_fixation1)
    TextView tv_index_home_pick_fixation1;
    @Bind(R.id.tv_index_home_pick_fixation2)
    TextView tv_index_home_pick_fixation2;
    @Bind(R.id.tv_index_home_pick_fixation)
    TextView tv_index_home_pick_fixation;
    @Bind(R.id.linear_index_home_pick_fixation_base)
    LinearLayout linear_index_home_pick_fixation_base;
    @Bind(R.id.linear_index_home_category_pick_open)
    LinearLayout linear_index_home_category_pick_open;
    /**
     * float 漂浮
     */
    @Bind(R.id.linear_float_close)
    LinearLayout linearFloatClose;
    @Bind(R.id.image_float_index_ad)
    ImageView imageFloatContent;
    /**
     * error 网络异常
     */
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    /**
     * Public and static so other classes can switch pages. It holds null outside the span from
     * inflateView to onDestroyView.
     */
    public static HackyViewPager viewPager;
    /**
     * Only reset to false in this file, in onDestroyView.
     */
    public static boolean viewReady = false;
    /**
     * Written by every setCategoryPopShown call, including a close request made while the pop-up
     * is not showing.
     */
    public static boolean categoryPopShown = false;
    private CustomTabLayout tabLayout;
    private VisibilityListener visibilityListener;
    /**
     * 0 means the category pop-up is closed and 1 means it is open. The open/close button reads it
     * to decide which way to toggle.
     */
    private static int categoryPopState;
    private static LinearLayout categoryPopBase;
    private static MyGridView categoryGrid;
    private static View categoryPopClose;
    /**
     * Static so that refreshHome and the static helpers can use it. It is set in initPresenter and
     * nulled in onDestroyView.
     */
    private static HomeDataHolder presenter;
    // 控件 -- 分类选择
    private static View bannerBac;
    private static View bacNor;
    private static View bacNor1;
    private static View bacNor2;
    private static LinearLayout pickFixationBase1;
    private static LinearLayout pickFixationBase2;
    private static LinearLayout pickFixationBase3;
    private static LinearLayout pickFixationBase4;
    private static Animation animation;
    private static TextView numCurrent;
    private static TextView numTotal;
    private static LinearLayout floatBtnNum;
    private static LinearLayout floatBtnToTop;
    private static RelativeLayout floatBtn;
    private static View lineSnapTop;
    private static View lineSnapBottom;
    private static LinearLayout strategyBase;
    private static LinearLayout categoryPickRemind;
    private static ImageView categoryPickPic;
    /**
     * Package-private static, so code in this package can read it without the getter. The pop-up
     * hides it on open and shows it on close.
     */
    static LinearLayout dragFloatView;

    @Override
    public View getPlaceholderView() {
        return v_p_holder;
    }

    /**
     * Returns the static view that inflateView found by the id index_home_strategy_base, the same
     * id as the bound field index_home_strategy_base, so both refer to one view.
     */
    @Override
    public LinearLayout getStrategyLayout() {
        return strategyBase;
    }

    @Override
    public LinearLayout getStrategyButton() {
        return linear_index_home_strategy_btn;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getDragFloatLayout() {
        return dragFloatView;
    }

    /**
     * These static getters return whatever inflateView last stored, and null once onDestroyView
     * has run.
     */
    public static View getBannerBac() {
        return bannerBac;
    }

    public static View getBacNor() {
        return bacNor;
    }

    public static View getPickFixationBase1() {
        return pickFixationBase1;
    }

    public static View getPickFixationBase2() {
        return pickFixationBase2;
    }

    public static View getLineSnapTop() {
        return lineSnapTop;
    }

    public static View getLineSnapBottom() {
        return lineSnapBottom;
    }

    public static View getStrategyBase() {
        return strategyBase;
    }

    public static LinearLayout getDragFloatView() {
        return dragFloatView;
    }

    public static RelativeLayout getFloatBtn() {
        return floatBtn;
    }

    public static LinearLayout getFloatBtnNum() {
        return floatBtnNum;
    }

    public static TextView getNumCurrent() {
        return numCurrent;
    }

    public static TextView getNumTotal() {
        return numTotal;
    }

    public static LinearLayout getFloatBtnToTop() {
        return floatBtnToTop;
    }

    public interface VisibilityListener {
        void onVisibilityChanged(boolean isVisible);
    }

    /**
     * Requires presenter to be set, meaning between initPresenter and onDestroyView.
     */
    public static void refreshHome() {
        presenter.loadData();
    }

    /**
     * Stores the tag string in the arguments Bundle under the key "tag", so it survives when the
     * fragment is recreated.
     */
    public static IndexHomeNewFragment newInstance(String tag) {
        IndexHomeNewFragment fragment = new IndexHomeNewFragment();// Fragment对象
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Binds the ButterKnife fields into the root view that the base class returns, so the fields
     * are usable once this method returns.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        LogUtil.log("IndexTodayNewsFragment_onCreateView---->");
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Inflates the layout into the inherited rootView and stores views in the static fields,
     * including those the static helpers and getters need.
     */
    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_home_new, container, false);

        // 控件 - 分类选择
        bannerBac = rootView.findViewById(R.id.v_home_all_bac_banner);
        bacNor = rootView.findViewById(R.id.v_home_all_bac_nor);
        bacNor1 = rootView.findViewById(R.id.v_home_all_bac_nor1);
        bacNor2 = rootView.findViewById(R.id.v_home_all_bac_nor2);
        pickFixationBase1 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base1);
        pickFixationBase2 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base2);
        pickFixationBase3 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base3);
        pickFixationBase4 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base4);
        // Both overlay groups start hidden: a progress of 0 sets them to GONE with zero alpha.
        setFixationAlpha1(0.0f);
        setFixationAlpha2(0.0f);
        lineSnapTop = rootView.findViewById(R.id.index_home_line_snap_top);
        lineSnapBottom = rootView.findViewById(R.id.index_home_line_snap_bottom);
        strategyBase = (LinearLayout) rootView.findViewById(R.id.index_home_strategy_base);
        categoryPopBase = (LinearLayout) rootView.findViewById(R.id.index_home_category_pop_base);
        categoryGrid = (MyGridView) rootView.findViewById(R.id.index_home_grid_pop_category);
        categoryPopClose = rootView.findViewById(R.id.index_home_v_pop_close);
        // The pager comes from the layout by id rather than by ButterKnife, because the field is
        // static and public.
        viewPager = (HackyViewPager) rootView.findViewById(R.id.viewpager);
        categoryPickRemind = (LinearLayout) rootView.findViewById(R.id.linear_index_home_category_pick_remind);
        categoryPickPic = (ImageView) rootView.findViewById(R.id.img_index_home_category_pick_pic);
        // 漂浮返回按钮
        numCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        numTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        floatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatBtnToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        // 拖拽漂浮
        dragFloatView = (LinearLayout) rootView.findViewById(R.id.drag_float_view_index_ad);
    }

    // 设置类型标签栏view 一些属性
    @Override
    protected void initView() {
        // Inflates the tab strip into its frame without attaching it, adds it by hand, then finds
        // the CustomTabLayout inside the frame. After that it asks the presenter to load data and
        // set up the search bar, sign-in bar and floating ad, and wires all click and page
        // listeners.
        View tab = LayoutInflater.from(getActivity())
                .inflate(R.layout.layout_index_home_indicator_tab, frame_index_home_tab_base, false);
        frame_index_home_tab_base.addView(tab);
        tabLayout = (CustomTabLayout) frame_index_home_tab_base.findViewById(R.id.index_home_custom_tab);
        tabLayout.setTabTextSize(14.0F, 14.0F);
        // A negative offset of 28 dp converted to pixels, passed to the tab strip's scroll offset.
        tabLayout.setScrollOffset(-DensityUtil.dpToPx(28.0));
        presenter.loadData();
        presenter.initSearchBar();
        presenter.initSignBar();
        presenter.initFloatAd();
        linear_index_home_search_base.setOnClickListener(this);
        relative_index_home_sign_base.setOnClickListener(this);
        categoryPickPic.setBackgroundResource(R.drawable.icon_index_home_category_btn);
        // Reset on every initView because the static state outlives a single fragment instance.
        categoryPopState = 0;
        categoryPopClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setCategoryPopShown(false);
            }
        });
        categoryPopBase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setCategoryPopShown(false);
            }
        });
        linear_index_home_category_pick_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles by state: when closed it fills the grid and opens the pop-up; when open
                // it closes the pop-up and sets the pager to not focusable.
                if (categoryPopState == 0) {
                    setupCategoryGrid();
                    setCategoryPopShown(true);
                } else if (categoryPopState == 1) {
                    setCategoryPopShown(false);
                    viewPager.setFocusable(false);
                }
            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 shows the fixed first tab in full white and hides the overlay group; any
                // other page dims that text to the 70% white color and shows the overlay.
                if (position == 0) {
                    tv_index_home_pick_fixation.setTextColor(getActivity()
                            .getResources().getColor(R.color.color_white));
                    setFixationAlpha1(0);
                } else {
                    tv_index_home_pick_fixation.setTextColor(getActivity()
                            .getResources().getColor(R.color.color_white_70));
                    setFixationAlpha1(1);
                }
            }
        });
        linear_index_home_pick_fixation_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Scrolls the tab strip back to its start, then jumps to page 0 and closes the
                // pop-up through selectTab.
                tabLayout.scrollTo(0, 0);
                selectTab(0);
            }
        });
        gf_index_home_sign_pic.setGifResource(R.drawable.icon_index_home_sign_gif);

        bindNetSettingClick();
    }

    /**
     * Sends a tap on the "go to network settings" text to the system network settings through
     * IntentUtil.
     */
    public void bindNetSettingClick() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.openNetworkSettings(IndexHomeNewFragment.this.getActivity());
            }
        });
    }

    /**
     * Sets alpha to progress. Only exactly 1 or 0 also changes visibility (VISIBLE or GONE); any
     * value in between keeps the current visibility. Any exception is swallowed, so calls made
     * while the views are null do nothing.
     */
    private static void setFixationAlpha1(float progress) {
        try {
            if (progress == 1) {
                bacNor1.setVisibility(View.VISIBLE);
                pickFixationBase3.setVisibility(View.VISIBLE);
            } else if (progress == 0) {
                bacNor1.setVisibility(View.GONE);
                pickFixationBase3.setVisibility(View.GONE);
            }
            bacNor1.setAlpha(progress);
            pickFixationBase3.setAlpha(progress);
        } catch (Exception e) {
        }
    }

    /**
     * Same rules as setFixationAlpha1, applied to the second overlay pair that follows the
     * category pop-up.
     */
    private static void setFixationAlpha2(float progress) {
        try {
            if (progress == 1) {
                bacNor2.setVisibility(View.VISIBLE);
                pickFixationBase4.setVisibility(View.VISIBLE);
            } else if (progress == 0) {
                bacNor2.setVisibility(View.GONE);
                pickFixationBase4.setVisibility(View.GONE);
            }
            bacNor2.setAlpha(progress);
            pickFixationBase4.setAlpha(progress);
        } catch (Exception e) {
        }
    }

    /**
     * Opening shows the second overlay, swaps the button icon to close, shows the pop-up and
     * reminder, plays the show animation on the grid, sets state 1 and hides both floating views.
     * Closing always restores the button icon, but only does the rest when the pop-up is showing.
     */
    private static void setCategoryPopShown(boolean shown) {
        categoryPopShown = shown;
        if (shown) {
            setFixationAlpha2(1);
            categoryPickPic.setBackgroundResource(R.drawable.icon_index_home_category_close);
            categoryPopBase.setVisibility(View.VISIBLE);
            animation = AnimationUtils.loadAnimation(hostActivity, R.anim.anim_pop_rdgp_show);
            categoryGrid.startAnimation(animation);
            categoryPickRemind.setVisibility(View.VISIBLE);
            categoryPopState = 1;
            floatBtn.setVisibility(View.GONE);
            dragFloatView.setVisibility(View.GONE);
        } else {
            categoryPickPic.setBackgroundResource(R.drawable.icon_index_home_category_btn);
            // isShown also needs every ancestor to be visible, so a close request while the pop-up
            // is hidden leaves state and visibility unchanged.
            if (categoryPopBase.isShown()) {
                setFixationAlpha2(0);
                dragFloatView.setVisibility(View.VISIBLE);
                animation = AnimationUtils.loadAnimation(hostActivity, R.anim.anim_pop_rdgp_dismiss);
                categoryGrid.startAnimation(animation);
                // The reminder hides as the dismiss animation starts, and the pop-up base goes
                // GONE only when it ends, so the grid stays drawn while it slides out.
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        categoryPickRemind.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        categoryPopClose.setClickable(true);
                        categoryPopBase.setVisibility(View.GONE);
                    }
                });
                // State becomes 0 as soon as the dismiss starts, before the animation ends.
                categoryPopState = 0;
            }
        }
    }

    /**
     * Returns true when the key was handled. For example, Back with the pop-up showing closes it
     * and returns true; Back with it hidden returns false so the host can handle Back; any other
     * key code returns true.
     */
    public static boolean onBackKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (categoryPopBase.isShown()) {
                setCategoryPopShown(false);
                return true;
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        // Only the search bar and sign-in bar use this listener; any other id falls through and
        // nothing happens.
        switch (view.getId()) {
            case R.id.linear_index_home_search_base:
                onSearchClick();
                break;
            case R.id.relative_index_home_sign_base:
                onSignClick();
                break;
        }
    }

    /**
     * CC_分类标签的选择
     */
    private void selectTab(int position) {
        // Closes the pop-up first, then moves to the page with a smooth scroll.
        setCategoryPopShown(false);
        viewPager.setCurrentItem(position, true);
    }

    /**
     * 点击标签 -- 更多类型栏
     */
    private void setupCategoryGrid() {
        // The presenter fills the grid. The item listener treats each grid position as a pager
        // index, so grid order must match page order.
        presenter.loadCategoryGrid();
        categoryGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectTab(position);
                floatBtn.setVisibility(View.GONE);
            }
        });
    }

    /**
     * CC_搜索栏点击
     */
    private void onSearchClick() {
        setCategoryPopShown(false);
        presenter.toSearch();
    }

    /**
     * CC_签到栏点击
     */
    private void onSignClick() {
        setCategoryPopShown(false);
        // A logged-in user goes to the sign-in activity and anyone else to the login activity;
        // both start from hostActivity after the pop-up closes.
        if (LoginUtil.isLoggedIn(getContext())) {                            // 用户已登陆
            /*
            *   已登陆，签到
            * */
            Intent toSignActivity = new Intent(getContext(), SignInActivity.class);
            hostActivity.startActivity(toSignActivity);
        } else {                                                   // 用户未登陆
            /*
            *   未登陆，弹出登陆页面
            * */
            Intent toLoginActivity = new Intent(getContext(), UserLoginActivity.class);
            hostActivity.startActivity(toLoginActivity);
        }
    }

    @Override
    public void initPresenter() {
        // Must run before initView, which calls the presenter right away.
        presenter = new HomeDataHolder(this);
    }

    @Override
    public TextView getSearchRecommendText() {
        return tv_index_home_search_recommend;
    }

    @Override
    public RelativeLayout getSignBase() {
        return relative_index_home_sign_base;
    }

    @Override
    public LinearLayout getNotSignedBase() {
        return linear_index_home_not_sign_base;
    }

    @Override
    public LinearLayout getSignedBase() {
        return linear_index_home_sign_base;
    }

    @Override
    public Activity getHostActivity() {
        return hostActivity;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public MyGridView getCategoryGrid() {
        return categoryGrid;
    }

    @Override
    public LinearLayout getFloatCloseLayout() {
        return linearFloatClose;
    }

    @Override
    public ImageView getFloatImage() {
        return imageFloatContent;
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.log("IndexTodayNewsFragment_onResume---->");
    }

    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.log("IndexHomeNewFragment---onNewIntent--push--intent-->" + intent);
        // 取出来源类型
        String intent_from_type = intent.getStringExtra("INTENT_FROM_TYPE");
        // 解析Intent
        IntentDataBean intentDataBean = (IntentDataBean) intent.getSerializableExtra("intentBean");

        LogUtil.log("IndexHomeNewFragment--onNewIntent-push-intent_from_type-->" + intent_from_type);

        // Acts only when both the "INTENT_FROM_TYPE" extra and the serializable "intentBean" extra
        // are present; any other type value is ignored.
        if (intent_from_type != null && intentDataBean != null) {

            int type = intentDataBean.getType();

            // Type 13 jumps to page 0 without animation and passes the same intent on to the
            // presenter's tab fragment at index 0.
            if (type == 13) {
                viewPager.setCurrentItem(0, false);
                presenter.getTabFragment(0).onNewIntent(intent);
            }
            // 需要跳转的url
            else if (type == 6) {
                // Type 6 closes the category pop-up and lets the presenter open the URL carried in
                // the bean.
                String url = intentDataBean.getUrl();
                setCategoryPopShown(false);
                presenter.openUrl(url);
            }
        }
    }

    @Override
    protected void onFirstVisible() {

    }

    @Override
    protected void onVisible() {
        super.onVisible();
        AnalyticsUtil.trackPageView(getContext(), "");
        // Any exception from the refresh is swallowed, so a refresh failure does not stop the
        // listener notification below.
        try {
            presenter.refreshOnVisible();
        } catch (Exception e) {
        }
        // visibilityListener is only read in this file, so notifications happen only when it has
        // been set.
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(true);
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(false);
        }
        if (isVisible) {
            LogUtil.log("IndexTodayNewsFragment_onInvisible--END-->tab_today");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding first clears the ButterKnife fields, then each static view reference and the
        // presenter are nulled so they do not outlive this view.
        ButterKnife.unbind(this);
        viewPager = null;
        categoryPopBase = null;
        categoryGrid = null;
        categoryPopClose = null;
        presenter = null;
        bannerBac = null;
        bacNor = null;
        bacNor1 = null;
        bacNor2 = null;
        pickFixationBase1 = null;
        pickFixationBase2 = null;
        pickFixationBase3 = null;
        pickFixationBase4 = null;
        numCurrent = null;
        numTotal = null;
        floatBtnNum = null;
        floatBtnToTop = null;
        floatBtn = null;
        lineSnapTop = null;
        lineSnapBottom = null;
        strategyBase = null;
        categoryPickRemind = null;
        categoryPickPic = null;
        dragFloatView = null;
        // Sets the shared StateHolder value to "-1" and marks the view as not ready.
        StateHolder.setValue("-1");
        viewReady = false;
        LogUtil.log("IndexTodayNewsFragment_onDestroyView---->");
    }

}
