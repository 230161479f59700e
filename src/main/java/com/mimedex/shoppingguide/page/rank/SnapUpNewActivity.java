/*
 * Hosts the snap-up screen: a title bar with a back row, a custom tab strip and a view pager. A
 * SnapUpPresenterImpl sets these up and reads them through the SnapUpView getters. The activity
 * also owns the floating counter, floating button and back-to-top views, which its list fragments
 * read through their own getters. onCreate looks up the pager and the floating views with
 * findViewById after super.onCreate returns. initView inflates the tab strip, sets the title from
 * the intent and then calls presenter.init.
 */
package com.mimedex.shoppingguide.page.rank;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app1307049.R;
import com.mimedex.shoppingguide.page.rank.presenter.SnapUpPresenter;
import com.mimedex.shoppingguide.page.rank.presenter.SnapUpPresenterImpl;
import com.mimedex.shoppingguide.ui.activity.base.BaseFgActivity;
import com.mimedex.shoppingguide.ui.widget.HackyViewPager;
import com.mimedex.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.mimedex.shoppingguide.util.analytics.AnalyticsUtil;
import com.mimedex.shoppingguide.util.intent.IntentUtil;

public class SnapUpNewActivity extends BaseFgActivity implements SnapUpView {

    @Bind(R.id.linear_snap_up_back)
    LinearLayout linear_snap_up_back;
    @Bind(R.id.tv_snap_up_new_title)
    TextView tv_snap_up_new_title;
    @Bind(R.id.img_snap_up_new_title)
    ImageView img_snap_up_new_title;
    @Bind(R.id.tab)
    FrameLayout tab;

    /**
     * Set by findViewById in onCreate rather than by binding. getViewPager returns this same
     * reference.
     */
    public HackyViewPager viewPager;
    private CustomTabLayout tabLayout;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    /**
     * These stay null until onCreate looks them up. The list fragments read them through the
     * getters below.
     */
    private TextView currentNumView, totalNumView;
    private LinearLayout floatNumLayout, toTopLayout;
    private RelativeLayout floatBtnLayout;
    private SnapUpPresenter presenter;
    /**
     * initView overwrites this with the intent_title extra, which is null if the intent has no
     * such extra.
     */
    private String title = "Title";

    public RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public LinearLayout getFloatNumLayout() {
        return floatNumLayout;
    }

    public TextView getCurrentNumView() {
        return currentNumView;
    }

    public TextView getTotalNumView() {
        return totalNumView;
    }

    public LinearLayout getToTopLayout() {
        return toTopLayout;
    }

    @Override
    public BaseFgActivity getBaseActivity() {
        return SnapUpNewActivity.this;
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // With attachToRoot false the inflated strip is returned, and addView then places it in
        // tab. The findViewById that follows searches tab for the strip's own ID.
        tab.addView(LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_indicator_custom_tab_snap_up, tab, false));
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTabTextSize(15, 15);
        title = intent.getStringExtra("intent_title");
        // A null title shows as empty text, since TextView treats a null text as empty.
        tv_snap_up_new_title.setText(title);
        // Needs the presenter from initPresenter, and init reaches the pager and tab strip through
        // this activity's getters.
        presenter.init();
        // The activity handles this click itself, and onClick sends this ID to close.
        linear_snap_up_back.setOnClickListener(this);
        setNetSettingListener();
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_snap_up_new;
    }

    @Override
    public void initPresenter() {
        presenter = new SnapUpPresenterImpl(this);
    }

    @Override
    protected void initData() {


    }

    @Override
    public void onClick(View v) {
        // Only the back row's ID is handled; a click from any other view routed here does nothing.
        switch (v.getId()) {
            case R.id.linear_snap_up_back:
                close();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Plain lookups in the content view, so a missing ID leaves the field null and a wrong
        // view type throws ClassCastException.
        viewPager = (HackyViewPager) findViewById(R.id.viewpager);
        currentNumView = (TextView) findViewById(R.id.tv_float_btn_num_current);
        totalNumView = (TextView) findViewById(R.id.tv_float_btn_num_total);
        floatNumLayout = (LinearLayout) findViewById(R.id.linear_float_btn_num);
        toTopLayout = (LinearLayout) findViewById(R.id.linear_float_btn_to_top);
        floatBtnLayout = (RelativeLayout) findViewById(R.id.relative_float_btn);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Records a page view with an empty page name on every resume.
        AnalyticsUtil.trackPageView(getApplicationContext(), "");
    }

    /**
     * 跳转到网络设置
     */
    public void setNetSettingListener() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.openNetworkSettings(SnapUpNewActivity.this);
            }
        });
    }

    /**
     * 关闭
     */
    public void close() {
        // Ends this activity, and the back stack shows the previous screen.
        finish();
    }
}
