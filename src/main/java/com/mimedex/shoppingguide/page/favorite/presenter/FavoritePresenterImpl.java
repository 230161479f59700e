/*
 * Runs the favorites screen. initData wires a FavoriteListAdapter and a GoodsListLoader on the
 * favorite/list route to the view and sets up the manage bar. loadData then either shows the
 * not-logged-in layout or loads the list with the user's token. The adapter holds the selection,
 * and its onChange calls showSelection to refresh the counts and check boxes; the presenter keeps
 * only the manage flag. delete sends the selected ids to favorite/delete and reloads the list on
 * success.
 */
package com.mimedex.shoppingguide.page.favorite.presenter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.dataoke.shoppingguide.app1307049.R;
import com.mimedex.shoppingguide.model.GoodsPage;
import com.mimedex.shoppingguide.net.ApiClient;
import com.mimedex.shoppingguide.net.ApiResponse;
import com.mimedex.shoppingguide.net.ApiSigner;
import com.mimedex.shoppingguide.page.favorite.FavoriteView;
import com.mimedex.shoppingguide.page.favorite.adapter.FavoriteListAdapter;
import com.mimedex.shoppingguide.page.personal.login.UserLoginActivity;
import com.mimedex.shoppingguide.ui.widget.recycler.GoodsListLoader;
import com.mimedex.shoppingguide.util.common.LoginUtil;
import com.mimedex.shoppingguide.util.log.LogUtil;
import com.mimedex.shoppingguide.util.recycler.SpaceItemDecoration;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class FavoritePresenterImpl implements FavoritePresenter {

    private final FavoriteView view;
    /** The list route's parameters: the token of the user logged in. */
    private final Map<String, Object> params = new HashMap<>();
    private Activity activity;
    private FavoriteListAdapter adapter;
    private GoodsListLoader loader;
    /**
     * Mirrors the adapter's manage mode; setManage changes both together so they never differ.
     */
    private boolean manage;

    public FavoritePresenterImpl(FavoriteView view) {
        this.view = view;
    }

    @Override
    public void initData() {
        activity = view.getHostActivity();
        // The list's frame also holds the empty layout and the float button.
        View frame = (View) view.getSwipeToLoadLayout().getParent();
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        view.getRecyclerGoodsList().setLayoutManager(layoutManager);
        view.getRecyclerGoodsList().addItemDecoration(new SpaceItemDecoration(activity, 10015, 5));
        adapter = new FavoriteListAdapter(new Runnable() {
            @Override
            public void run() {
                showSelection();
            }
        });
        loader = new GoodsListLoader(view.getRecyclerGoodsList(), layoutManager, adapter,
                GoodsListLoader.route(activity, "favorite/list", params))
                .states(view.getLinearLoading(), view.getLinearErrorReload(), view.getBtnErrorReload(),
                        frame.findViewById(R.id.relative_empty_base))
                .swipe(view.getSwipeToLoadLayout())
                .floatButton(frame.findViewById(R.id.relative_float_btn), frame.findViewById(R.id.linear_float_btn_num),
                        frame.findViewById(R.id.linear_float_btn_to_top));
        loader.init();

        view.getLinearNotLogin().findViewById(R.id.btn_to_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, UserLoginActivity.class));
            }
        });
        view.getLinearCollectManage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setManage(!manage);
            }
        });
        view.getLinearAllBase().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox still shows the old state, so the inverse is what is wanted:
                // checked means select none, unchecked means select all.
                adapter.select(!view.getCheckboxCollectAll().isChecked(), false);
            }
        });
        view.getLinearInvalidBase().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same for the invalid box; all is false here, so either only the invalid goods
                // end up selected or none do.
                adapter.select(false, !view.getCheckboxCollectInvalid().isChecked());
            }
        });
        view.getLinearCollectDelete().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete();
            }
        });
        // Starts outside manage mode, which also hides the delete bar and clears any selection.
        setManage(false);
    }

    @Override
    public void loadData(int code) {
        // Checked on every load, so logging in or out between loads switches the layouts.
        boolean loggedIn = LoginUtil.isLoggedIn(activity);
        view.getLinearNotLogin().setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        view.getLinearCollectManage().setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        if (!loggedIn) {
            // Without a login there is no token to send, so the request is skipped.
            setManage(false);
            return;
        }
        // Refreshed on every load, so a user who has logged in since the last load gets their own
        // token into params.
        params.put("token", LoginUtil.getToken(activity));
        loader.load(code);
    }

    private void setManage(boolean on) {
        manage = on;
        // Switches the bar's text and shows or hides the delete bar, found as the parent of the
        // delete button, then lets the adapter clear its selection.
        view.getTvCollectManage().setText(on ? R.string.favorite_manage_done : R.string.favorite_manage);
        ((View) view.getLinearCollectDelete().getParent()).setVisibility(on ? View.VISIBLE : View.GONE);
        adapter.setManage(on);
    }

    /** The counts, and the select boxes checked when all, or exactly the invalid ones, are selected. */
    private void showSelection() {
        Set<Integer> selected = adapter.getSelected();
        Set<Integer> invalid = adapter.getInvalid();
        // The all box is checked when the selection's size equals the item count; for example, 4
        // goods with 4 selected checks it, while 3 selected leaves it clear.
        showCount(view.getCheckboxCollectAll(), view.getTvCollectAllNum(), adapter.getItemCount(),
                selected.size() == adapter.getItemCount());
        // The invalid box needs set equality, not just equal size: with invalid ids {2,5}, a
        // selection of {2,5} checks it, but {2,7} does not, though both hold two ids.
        showCount(view.getCheckboxCollectInvalid(), view.getTvCollectInvalidNum(), invalid.size(),
                selected.equals(invalid));
    }

    private static void showCount(CheckBox box, TextView num, int count, boolean all) {
        num.setText(String.valueOf(count));
        // count > 0 keeps a box clear on an empty list, where 0 selected would otherwise equal 0
        // items or an empty invalid set.
        box.setChecked(count > 0 && all);
    }

    /** Deletes the selected favorites on the server, then loads the list again. */
    private void delete() {
        // An empty selection never reaches the server; a toast says so instead.
        if (adapter.getSelected().isEmpty()) {
            Toast.makeText(activity, R.string.favorite_delete_none, Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, Object> map = ApiSigner.route("favorite/delete");
        map.put("token", LoginUtil.getToken(activity));
        // Example: selected ids 3 and 8 give "3,8". HashSet order is not fixed, so the ids may
        // come in any order.
        map.put("goods_ids", TextUtils.join(",", adapter.getSelected()));
        // Sent through getGoods, so the answer is parsed as ApiResponse<GoodsPage>, and only its
        // status and msg are read.
        ApiClient.create(ApiClient.HOST)
                .getGoods(ApiSigner.signParams(map, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<GoodsPage>>() {
                    @Override
                    public void call(ApiResponse<GoodsPage> response) {
                        // A non-zero status shows the server's msg and leaves the list and the
                        // selection as they are.
                        if (response.getStatus() != 0) {
                            Toast.makeText(activity, response.getMsg(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Reloads with 70001, the refresh code, which also re-checks the login
                        // before the request.
                        loadData(70001);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A network or parse failure shows a toast and a log entry, and the
                        // selection stays in place for a retry.
                        Toast.makeText(activity, R.string.net_error, Toast.LENGTH_SHORT).show();
                        LogUtil.error("FavoritePresenterImpl-delete-HTTP_ERROR->" + throwable);
                    }
                });
    }
}
