/*
 * Shows the orders stored on the device, using the server order page's presenter with a different
 * source. orders() reads the stored orders through LocalOrders, and loadData subscribes to it on
 * the I/O scheduler. init registers a preference listener, so any write to that storage triggers a
 * refresh-style reload. Changes are only seen once init has run.
 */
package com.mimedex.shoppingguide.page.point.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import com.mimedex.shoppingguide.page.point.OrderListView;
import com.mimedex.shoppingguide.page.point.bean.OrderBean;

import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * The same page over the orders kept on the device, newest first; it loads again when they change.
 */
public class LocalOrderListPresenterImpl extends OrderListPresenterImpl {

    // Held here: SharedPreferences keeps its listeners weakly.
    private final SharedPreferences.OnSharedPreferenceChangeListener onChange =
            new SharedPreferences.OnSharedPreferenceChangeListener() {
                @Override
                public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
                    // A null loading layout means the page's view is gone, the same test show
                    // uses; code 70001 keeps the loading layout hidden, as a pull to refresh does.
                    if (view.getLoadingLayout() != null) {
                        loadData(70001);
                    }
                }
            };

    public LocalOrderListPresenterImpl(OrderListView view) {
        super(view);
    }

    @Override
    public void init() {
        super.init();
        LocalOrders.prefs(view.getHostActivity()).registerOnSharedPreferenceChangeListener(onChange);
    }

    @Override
    protected Observable<List<OrderBean>> orders() {
        // The application context is captured so the callable, run later on another thread, holds
        // no reference to the activity.
        final Context context = view.getHostActivity().getApplicationContext();
        return Observable.fromCallable(new Callable<List<OrderBean>>() {
            @Override
            public List<OrderBean> call() {
                return LocalOrders.list(context);
            }
        });
    }
}
