/*
 * Fills an order list page. init attaches a fresh adapter and makes the error button reload.
 * loadData shows the layout its code calls for, subscribes to orders() on the I/O scheduler and
 * passes the result or failure to show on the main thread. show hides the loading and pull-down
 * states and picks the error layout, the empty layout or the list. Subclasses replace only
 * orders(). init must run before the first load, since show writes to the adapter that init makes.
 */
package com.mimedex.shoppingguide.page.point.presenter;

import android.view.View;

import com.dataoke.shoppingguide.app1307049.R;
import com.mimedex.shoppingguide.net.ApiClient;
import com.mimedex.shoppingguide.net.ApiResponse;
import com.mimedex.shoppingguide.net.ApiSigner;
import com.mimedex.shoppingguide.page.point.OrderListView;
import com.mimedex.shoppingguide.page.point.adapter.OrderListAdapter;
import com.mimedex.shoppingguide.page.point.bean.OrderBean;
import com.mimedex.shoppingguide.util.log.LogUtil;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The orders of the page's tab from the server (route order/list). A first load shows the loading
 * layout, a refresh ends the pull-down; no orders shows the empty layout; a failure shows the error
 * layout, whose button loads again.
 */
public class OrderListPresenterImpl implements OrderListPresenter {

    /**
     * Protected so subclasses can reach the host activity and its layouts.
     */
    protected final OrderListView view;
    private OrderListAdapter adapter;

    public OrderListPresenterImpl(OrderListView view) {
        this.view = view;
    }

    @Override
    public void init() {
        adapter = new OrderListAdapter();
        view.getRecyclerView().setAdapter(adapter);
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(70002);
            }
        });
    }

    @Override
    public void loadData(int code) {
        // Only a pull to refresh (70001) skips the loading layout, since the pull-down already
        // shows progress; 70004 and 70002 both show it.
        if (code != 70001) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        view.getErrorLayout().setVisibility(View.GONE);
        orders().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<OrderBean>>() {
                    @Override
                    public void call(List<OrderBean> orders) {
                        show(orders, false);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.error("OrderListPresenterImpl-" + view.getTabName() + "-->" + throwable);
                        // A failure empties the list as well as showing the error layout.
                        show(Collections.<OrderBean>emptyList(), true);
                    }
                });
    }

    /** The orders of the page. */
    protected Observable<List<OrderBean>> orders() {
        Map<String, Object> params = ApiSigner.route("order/list");
        params.put("tab_id", view.getOrderTab().getId());
        // The order/list route is signed with the tab id among its parameters, so each tab fetches
        // its own orders.
        return ApiClient.create(ApiClient.HOST).getOrders(ApiSigner.signParams(params, view.getHostActivity()))
                .map(new Func1<ApiResponse<List<OrderBean>>, List<OrderBean>>() {
                    @Override
                    public List<OrderBean> call(ApiResponse<List<OrderBean>> response) {
                        // A non-zero status becomes an exception so it takes the same error path
                        // in loadData as a network failure, with the server's message in the log.
                        if (response.getStatus() != 0) {
                            throw new IllegalStateException(response.getMsg());
                        }
                        return response.getData();
                    }
                });
    }

    private void show(List<OrderBean> orders, boolean failed) {
        if (view.getLoadingLayout() == null) {
            return; // the page's view is gone
        }
        // The pull-down is ended on every result, first loads included.
        view.getSwipeToLoadLayout().setRefreshing(false);
        view.getLoadingLayout().setVisibility(View.GONE);
        // The empty layout is found as a sibling of the loading layout through their shared
        // parent; it shows only when there are no orders and no failure, so the error and empty
        // layouts never show together.
        view.getErrorLayout().setVisibility(failed ? View.VISIBLE : View.GONE);
        ((View) view.getLoadingLayout().getParent()).findViewById(R.id.relative_empty_base)
                .setVisibility(orders.isEmpty() && !failed ? View.VISIBLE : View.GONE);
        adapter.setData(orders);
    }
}
