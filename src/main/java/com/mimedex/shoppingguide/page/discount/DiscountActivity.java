/*
 * Hosts the discount screen: a title bar, a tab strip inflated into the tab container, a view
 * pager, floating buttons and a network-error panel. onCreate looks up the pager and
 * floating-button views. initPresenter creates a DiscountActivityPresenter with this activity as
 * its view. initView inflates the tabs, shows the title from the intent and calls
 * presenter.init(). The presenter reaches the views through the DiscountActivityView getters, and
 * DiscountListFragment reaches the floating-button layouts through the public getters here.
 */
package com.mimedex.shoppingguide.page.discount;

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
import com.mimedex.shoppingguide.page.discount.presenter.DiscountPresenter;
import com.mimedex.shoppingguide.page.discount.presenter.DiscountActivityPresenter;
import com.mimedex.shoppingguide.ui.activity.base.BaseFgActivity;
import com.mimedex.shoppingguide.ui.widget.HackyViewPager;
import com.mimedex.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.mimedex.shoppingguide.util.analytics.AnalyticsUtil;
import com.mimedex.shoppingguide.util.intent.IntentUtil;

public class DiscountActivity extends BaseFgActivity implements DiscountActivityView {


    private CustomTabLayout tabLayout;

    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;

    @Bind(R.id.tv_title)
    TextView tv_title;

    @Bind(R.id.img_title)
    ImageView img_title;

    /**
     * Placeholder that initView replaces with the "intent_title" extra, which is null if the extra
     * is absent.
     */
    private String title = "Title";

    //网络错误显示相关
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    @Bind(R.id.tab)
    FrameLayout tab;

    private DiscountPresenter presenter;

    /**
     * Set in onCreate and returned by getViewPager, so it stays null until onCreate has run past
     * super.
     */
    public HackyViewPager viewPager;

    private TextView currentNumView,totalNumView;
    private LinearLayout floatToTopLayout;
    private LinearLayout floatNumLayout;
    private RelativeLayout floatBtnLayout;

    /**
     * Read by DiscountListFragment; these return null before onCreate has looked the views up.
     */
    public RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public LinearLayout getFloatNumLayout() {
        return floatNumLayout;
    }

    public LinearLayout getFloatToTopLayout() {
        return floatToTopLayout;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        // Inflated with attachToRoot false and then added by hand, so the tab strip can be found
        // inside tab itself.
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_indicator_custom_tab_discount, tab, false);
        tab.addView(view);
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);

        tabLayout.setTabTextSize(15.0F, 15.0F);

        title = intent.getStringExtra("intent_title");
        tv_title.setText(title);

        // presenter must already be set by initPresenter, or this call throws a
        // NullPointerException; it runs after tabLayout is assigned, so getTabLayout returns the
        // found strip by then.
        presenter.init();
        // The activity itself is the click listener, and onClick acts only on the back area's id.
        linear_left_back.setOnClickListener(this);

        setNetSettingListener();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_discount;
    }

    @Override
    public void initPresenter() {
        presenter = new DiscountActivityPresenter(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_left_back:
                DiscountActivity.this.closeActivity();
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These lookups follow super.onCreate, so they find views only if the content view has
        // been set by then.
        viewPager = (HackyViewPager) findViewById(R.id.viewpager);
        currentNumView = (TextView) findViewById(R.id.tv_float_btn_num_current);
        totalNumView = (TextView) findViewById(R.id.tv_float_btn_num_total);
        floatNumLayout = (LinearLayout) findViewById(R.id.linear_float_btn_num);
        floatToTopLayout = (LinearLayout) findViewById(R.id.linear_float_btn_to_top);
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

    @Override
    protected void initListener() {
    }

    public void closeActivity() {
        finish();
    }
    public void setNetSettingListener() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The error panel's settings link opens the system network settings.
                IntentUtil.openNetworkSettings(DiscountActivity.this);
            }
        });
    }

    /**
     * DiscountActivityView接口实现类必须实现的方法
     **/
    @Override
    public BaseFgActivity getBaseActivity() {
        return DiscountActivity.this;
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }
    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }
}
