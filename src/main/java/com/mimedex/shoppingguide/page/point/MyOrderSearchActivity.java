/*
 * Shows a screen where the user enters an order number to search, with loading and error layouts
 * around the result. The activity supplies getLayoutId, initPresenter and initView to
 * BaseActivity. The search itself is left to OrderSearchPresenterImpl, which reaches the input,
 * search button, loading layout and progress text through the OrderSearchView getters. Here the
 * code only sets the title, wires the back row and the network-settings link, and starts the
 * presenter.
 */
package com.mimedex.shoppingguide.page.point;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app1307049.R;
import com.mimedex.shoppingguide.page.point.presenter.OrderSearchPresenter;
import com.mimedex.shoppingguide.page.point.presenter.OrderSearchPresenterImpl;
import com.mimedex.shoppingguide.ui.activity.base.BaseActivity;
import com.mimedex.shoppingguide.ui.widget.CleanableEditText;
import com.mimedex.shoppingguide.util.intent.IntentUtil;

/**
 * Describe:订单编号查询
 */
public class MyOrderSearchActivity extends BaseActivity implements OrderSearchView {

    //返回按钮和标题
    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    @Bind(R.id.tv_top_title)
    TextView tv_top_title;
    @Bind(R.id.view_title_cut_line)
    View view_title_cut_line;

    // 页面内容
    @Bind(R.id.edt_order_search_order_no)
    CleanableEditText edt_order_search_order_no; // 订单编号输入框
    @Bind(R.id.linear_order_search_do_search)
    LinearLayout linear_order_search_do_search; // 查询

    // 加载动画
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.custom_dialog_progress_message)
    TextView custom_dialog_progress_message;

    // 无网络布局、错误布局
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;//数据错误容器
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting; // 数据错误布局-设置网络
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload; // 数据错误布局-重新加载

    private OrderSearchPresenter presenter;

    /**
     * initView replaces this value before it is shown.
     */
    private String title = "Title";


    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public BaseActivity getBaseActivity() {
        return this;
    }

    @Override
    public void onClick(View v) {
        // Only the back row registers this listener, so any other id falls to default and does
        // nothing.
        switch (v.getId()) {
            case R.id.linear_left_back:
                goBack();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        title = "订单查询";
        tv_top_title.setText(title);
        view_title_cut_line.setVisibility(View.GONE);
        linear_left_back.setOnClickListener(this);
        // 无网络布局
        setNetSettingListener();

        // presenter must already exist here, so initPresenter has to run before initView;
        // otherwise this call throws on null.
        presenter.init();
    }

    @Override
    public CleanableEditText getOrderNoInput() {
        return edt_order_search_order_no;
    }

    @Override
    public LinearLayout getSearchButton() {
        return linear_order_search_do_search;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public TextView getProgressMessage() {
        return custom_dialog_progress_message;
    }

    // 设置网络监听
    public void setNetSettingListener() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity itself is the context used to open the system network settings.
                IntentUtil.openNetworkSettings(MyOrderSearchActivity.this);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order_search;
    }

    @Override
    public void initPresenter() {
        // Passing this lets the presenter call back through the OrderSearchView getters.
        presenter = new OrderSearchPresenterImpl(this);
    }

    // 返回按钮
    public void goBack() {
        // finish closes this screen and returns to whatever is below it in the back stack.
        finish();
    }
}
