/*
 * Runs the order search screen. init finds the error layout and result text on the activity and
 * points both the search button and the error reload button at search. search checks the trimmed
 * number, shows the progress state and sends a signed order/search request. On the main thread it
 * then reports not found, saves and reports the order, or hands the failure to fail. init must run
 * first, since search and fail use the views it looks up.
 */
package com.mimedex.shoppingguide.page.point.presenter;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dataoke.shoppingguide.app1307049.R;
import com.mimedex.shoppingguide.net.ApiClient;
import com.mimedex.shoppingguide.net.ApiResponse;
import com.mimedex.shoppingguide.net.ApiSigner;
import com.mimedex.shoppingguide.page.point.OrderSearchView;
import com.mimedex.shoppingguide.page.point.bean.OrderBean;
import com.mimedex.shoppingguide.ui.activity.base.BaseActivity;
import com.mimedex.shoppingguide.util.log.LogUtil;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Looks up the order with the number entered (route order/search). An empty number is refused; the
 * order found is kept in the local orders; a failure shows the error layout, whose button searches
 * again.
 */
public class OrderSearchPresenterImpl implements OrderSearchPresenter {

    private final OrderSearchView view;
    private View errorLayout;
    private TextView result;

    public OrderSearchPresenterImpl(OrderSearchView view) {
        this.view = view;
    }

    @Override
    public void init() {
        BaseActivity activity = view.getBaseActivity();
        errorLayout = activity.findViewById(R.id.linear_net_error_reload);
        result = (TextView) activity.findViewById(R.id.tv_order_search_result);
        // One listener serves both buttons, so a reload searches with whatever number is in the
        // input at that moment, not necessarily the one that failed.
        View.OnClickListener search = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        };
        view.getSearchButton().setOnClickListener(search);
        activity.findViewById(R.id.btn_net_error_reload).setOnClickListener(search);
    }

    private void search() {
        final BaseActivity activity = view.getBaseActivity();
        // Trimming makes input of only spaces count as empty, which is refused before any request.
        final String orderNo = view.getOrderNoInput().getText().toString().trim();
        if (orderNo.isEmpty()) {
            Toast.makeText(activity, R.string.order_search_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        // The previous attempt's error and result are cleared before the new request, so no old
        // outcome shows beside the progress.
        errorLayout.setVisibility(View.GONE);
        result.setText("");
        view.getProgressMessage().setText(R.string.order_search_searching);
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        Map<String, Object> params = ApiSigner.route("order/search");
        params.put("order_no", orderNo);
        ApiClient.create(ApiClient.HOST).searchOrder(ApiSigner.signParams(params, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<OrderBean>>() {
                    @Override
                    public void call(ApiResponse<OrderBean> response) {
                        // A non-zero status is handled like a network error: the error layout
                        // shows instead of a result text.
                        if (response.getStatus() != 0) {
                            fail(response.getMsg());
                            return;
                        }
                        view.getLoadingLayout().setVisibility(View.GONE);
                        OrderBean order = response.getData();
                        // Status 0 with no data means the number matched no order; nothing is
                        // saved.
                        if (order == null) {
                            result.setText(activity.getString(R.string.order_search_not_found, orderNo));
                            return;
                        }
                        // Saving before showing the text also changes the stored orders, so the
                        // local order list reloads through its preference listener.
                        LocalOrders.save(activity, order);
                        result.setText(activity.getString(R.string.order_search_found, orderNo, order.getTitle()));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The throwable's string goes to the log only; the screen just shows the
                        // error layout.
                        fail(String.valueOf(throwable));
                    }
                });
    }

    private void fail(String why) {
        LogUtil.error("OrderSearchPresenterImpl-search-->" + why);
        view.getLoadingLayout().setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
    }
}
