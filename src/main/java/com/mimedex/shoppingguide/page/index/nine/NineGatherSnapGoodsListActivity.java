/*
 * Shows a pull-to-refresh goods list whose title and page tag come from the starting intent, and
 * hands all list work to a NineGatherSnapPresenter. The activity builds the presenter with itself
 * as the NineGatherSnapView, so the presenter reaches the list, the swipe layout, the floating
 * button parts, and the error and loading blocks through the getters below. initData starts the
 * first load with code 70002, but only while the list has no adapter. A pull-down calls onRefresh,
 * which loads with code 70001. Both need the presenter created by initPresenter first.
 */
package com.mimedex.shoppingguide.page.index.nine;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1307049.R;
import com.mimedex.shoppingguide.page.index.nine.presenter.NineGatherPresenterContract;
import com.mimedex.shoppingguide.page.index.nine.presenter.NineGatherSnapPresenter;
import com.mimedex.shoppingguide.ui.activity.base.BaseActivity;
import com.mimedex.shoppingguide.util.intent.IntentUtil;

/**
 * 九块九抢购列表
 */
public class NineGatherSnapGoodsListActivity extends BaseActivity implements OnRefreshListener, NineGatherSnapView {

    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;
    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.relative_float_btn)
    RelativeLayout relativeFloatBtn;
    @Bind(R.id.linear_float_btn_num)
    LinearLayout linearFloatBtnNum;
    @Bind(R.id.tv_float_btn_num_current)
    TextView tvFloatBtnNumCurrent;
    @Bind(R.id.tv_float_btn_num_total)
    TextView tvFloatBtnNumTotal;
    @Bind(R.id.linear_float_btn_to_top)
    LinearLayout linearFloatBtnToTop;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.custom_dialog_progress_message)
    TextView tvLoadingMessage;

    /**
     * Placeholder text; initView replaces it with the intent extra intent_title, which is null
     * when that extra is missing.
     */
    private String title = "Title";

    /**
     * P 层接口
     */
    private NineGatherPresenterContract presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_nine_gather_goods_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        title = intent.getStringExtra("intent_title");
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // The back area uses this activity as its listener, so its clicks arrive in onClick below,
        // which finishes the activity.
        linearLeftBack.setOnClickListener(this);
        tvGoodsListTitle.setText(title);
        bindNetSettingClick();
    }

    @Override
    public void initPresenter() {
        presenter = new NineGatherSnapPresenter(this);
    }

    @Override
    protected void initPageTag() {
        // Prefixes the intent_tag extra with an underscore: a tag of 9 gives _9, and a missing
        // extra gives _null through string concatenation.
        pageTag = "_" + intent.getStringExtra("intent_tag");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        // A list that already has an adapter was set up before, so this call does nothing and
        // keeps the current items instead of building the list and loading again.
        if (recyclerGoodsList.getAdapter() == null) {
            presenter.initList();
            presenter.loadData(70002);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linear_left_back:
                finish();
                break;
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * The getters from here down return the bound fields unchanged, so they return null before
     * binding and after unbind.
     */
    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        return relativeFloatBtn;
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return linearFloatBtnNum;
    }

    @Override
    public TextView getFloatNumCurrent() {
        return tvFloatBtnNumCurrent;
    }

    @Override
    public TextView getFloatNumTotal() {
        return tvFloatBtnNumTotal;
    }

    @Override
    public LinearLayout getFloatToTopLayout() {
        return linearFloatBtnToTop;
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
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public TextView getLoadingMessageView() {
        return tvLoadingMessage;
    }

    @Override
    public void onRefresh() {
        presenter.loadData(70001);
    }

    /**
     * 绑定没网情况下 去设置页面
     */
    public void bindNetSettingClick() {
        // Only the go-to-settings text gets a listener here; the reload button gets no listener in
        // this class and is only handed out through getErrorReloadButton.
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.openNetworkSettings(NineGatherSnapGoodsListActivity.this);
            }
        });
    }
}
