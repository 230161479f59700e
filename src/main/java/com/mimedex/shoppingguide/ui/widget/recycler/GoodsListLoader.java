/*
 * Owns the paging state of one goods list. The PageSource gives a page's response, and request
 * subscribes to it on the I/O scheduler. On the main thread, request either fills the adapter and
 * records the page and total, or goes to fail. done resets the busy flag and the loading and
 * pull-down states on both paths. The builder calls states, swipe and floatButton are optional and
 * must come before init, which sets the adapter and the scroll and reload listeners. load, the
 * scroll listener and the reload button all lead to request.
 */
package com.mimedex.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1307049.R;
import com.mimedex.shoppingguide.model.GoodsPage;
import com.mimedex.shoppingguide.net.ApiClient;
import com.mimedex.shoppingguide.net.ApiResponse;
import com.mimedex.shoppingguide.net.ApiSigner;
import com.mimedex.shoppingguide.util.log.LogUtil;

import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Loads a goods list into its RecyclerView page by page. The first load shows the loading layout; a
 * refresh (70001) loads page 1 again and ends the pull-down state; scrolling to the last item loads
 * the next page while the list has fewer goods than its total. No goods shows the empty layout; a
 * failure shows the error layout, whose button loads again. While the list scrolls, the float button
 * shows the position out of the total; when it stops, the button takes the list back to its top.
 */
public class GoodsListLoader {

    /**
     * What the loader asks for each page number: one response observable, subscribed once per
     * request.
     */
    public interface PageSource {
        Observable<ApiResponse<GoodsPage>> load(int page);
    }

    /** The pages of a goods route, with the list's own parameters. */
    public static PageSource route(final Context context, final String route, final Map<String, Object> params) {
        return new PageSource() {
            @Override
            public Observable<ApiResponse<GoodsPage>> load(int page) {
                Map<String, Object> map = ApiSigner.route(route);
                // The caller's map is copied on every call, not when the source is made, so
                // entries put into it later, such as a search keyword, go out with the next page.
                map.putAll(params);
                // Put after the caller's params, so the page number overrides any page entry among
                // them.
                map.put("page", page);
                return ApiClient.create(ApiClient.HOST).getGoods(ApiSigner.signParams(map, context));
            }
        };
    }

    private final RecyclerView recycler;
    private final LinearLayoutManager layoutManager;
    private final PageSource source;
    private final GoodsListAdapter adapter;
    /**
     * loading and error are set together by states, and the code checks only loading before using
     * error, so both are given or neither.
     */
    private View loading;
    private View error;
    private View reload;
    private View empty;
    private SwipeToLoadLayout swipe;
    private View floatBtn;
    private View floatNum;
    private View floatToTop;
    /**
     * The last page loaded successfully; a failed request leaves it unchanged, so the next try
     * asks for the same page again.
     */
    private int page;
    /**
     * The server's count of goods in the whole list; it is compared with the adapter's count to
     * decide whether a next page exists, and it is 0 until the first success.
     */
    private int total;
    /**
     * True while a request is out; it keeps the scroll listener from asking for another page,
     * though load does not check it.
     */
    private boolean busy;

    public GoodsListLoader(RecyclerView recycler, LinearLayoutManager layoutManager, GoodsListAdapter adapter,
                           PageSource source) {
        this.recycler = recycler;
        this.layoutManager = layoutManager;
        this.adapter = adapter;
        this.source = source;
    }

    public GoodsListLoader states(View loading, View error, View reload, View empty) {
        this.loading = loading;
        this.error = error;
        this.reload = reload;
        this.empty = empty;
        return this;
    }

    public GoodsListLoader swipe(SwipeToLoadLayout swipe) {
        this.swipe = swipe;
        return this;
    }

    public GoodsListLoader floatButton(View floatBtn, View floatNum, View floatToTop) {
        this.floatBtn = floatBtn;
        this.floatNum = floatNum;
        this.floatToTop = floatToTop;
        return this;
    }

    public void init() {
        recycler.setAdapter(adapter);
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int last = layoutManager.findLastVisibleItemPosition();
                // Positions are 0-based, so a last visible index of 9 shows as 10 out of the
                // total.
                updatePosition(last + 1);
                showFloat(layoutManager.findFirstVisibleItemPosition() > 0);
                // Example: total 45, 20 goods listed and the last one visible gives request(2);
                // once 45 goods are listed no further page is asked for.
                if (!busy && last >= adapter.getItemCount() - 1 && adapter.getItemCount() < total) {
                    request(page + 1);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // floatNum is set together with floatToTop, so checking one covers both; while the
                // list moves the numbers show, and when it settles the back-to-top control shows
                // instead.
                if (floatNum != null) {
                    boolean scrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
                    floatNum.setVisibility(scrolling ? View.VISIBLE : View.GONE);
                    floatToTop.setVisibility(scrolling ? View.GONE : View.VISIBLE);
                }
            }
        });
        // A list without states has no reload button, so none is wired.
        if (reload != null) {
            reload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    load(70002);
                }
            });
        }
    }

    /** Loads page 1: 70001 is a refresh, any other code a first load. */
    public void load(int code) {
        // A refresh keeps the loading layout hidden, since the pull-down shows progress; any other
        // code shows it and hides the error.
        if (code != 70001 && loading != null) {
            loading.setVisibility(View.VISIBLE);
            error.setVisibility(View.GONE);
        }
        // Always page 1, which replaces the adapter's goods on success.
        request(1);
    }

    /** Shows the position in the float button's numbers. */
    public void updatePosition(int position) {
        // Does nothing for a list without a float button, such as the search screen's.
        if (floatNum != null) {
            ((TextView) floatNum.findViewById(R.id.tv_float_btn_num_current)).setText(String.valueOf(position));
            ((TextView) floatNum.findViewById(R.id.tv_float_btn_num_total)).setText(String.valueOf(total));
        }
    }

    /** The float button is shared by the pages of a pager: the shown page takes it over. */
    public void setPageVisible(boolean visible) {
        // Hiding a page changes nothing; the page that becomes visible takes the button over.
        if (visible) {
            updatePosition(layoutManager.findLastVisibleItemPosition() + 1);
            showFloat(layoutManager.findFirstVisibleItemPosition() > 0);
        }
    }

    private void showFloat(boolean show) {
        if (floatBtn == null) {
            return;
        }
        floatBtn.setVisibility(show ? View.VISIBLE : View.GONE);
        // The listener is set again on every call, so the shared button scrolls the list that last
        // updated it.
        floatToTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list jumps to its top without animation, and the button hides at once.
                recycler.scrollToPosition(0);
                floatBtn.setVisibility(View.GONE);
            }
        });
    }

    private void request(final int wanted) {
        busy = true;
        source.load(wanted)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<GoodsPage>>() {
                    @Override
                    public void call(ApiResponse<GoodsPage> response) {
                        // A non-zero status or missing data is handled like a network error.
                        if (response.getStatus() != 0 || response.getData() == null) {
                            fail(wanted, response.getMsg());
                            return;
                        }
                        // done runs on success too, clearing busy and hiding the loading, error
                        // and pull-down states.
                        done();
                        page = wanted;
                        total = response.getData().getTotal();
                        // Page 1 replaces the goods, so a refresh or new search drops the old
                        // list; later pages append.
                        if (wanted == 1) {
                            adapter.setData(response.getData().getList());
                        } else {
                            adapter.addData(response.getData().getList());
                        }
                        // The empty layout follows the adapter's count after the change, so once
                        // goods are listed a later empty page never shows it.
                        if (empty != null) {
                            empty.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                        }
                        // The numbers are refreshed because the total may have changed.
                        updatePosition(layoutManager.findLastVisibleItemPosition() + 1);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        fail(wanted, String.valueOf(throwable));
                    }
                });
    }

    private void done() {
        busy = false;
        if (swipe != null) {
            swipe.setRefreshing(false);
        }
        if (loading != null) {
            loading.setVisibility(View.GONE);
            error.setVisibility(View.GONE);
        }
    }

    private void fail(int wanted, String why) {
        LogUtil.error("GoodsListLoader-page " + wanted + "-->" + why);
        done();
        // The error layout shows only when no goods are listed; a failed refresh or later page
        // keeps the goods already shown and leaves only a log line.
        if (error != null && adapter.getItemCount() == 0) {
            error.setVisibility(View.VISIBLE);
        }
    }
}
