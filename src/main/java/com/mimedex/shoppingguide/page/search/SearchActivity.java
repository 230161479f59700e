/*
 * A goods search screen. initView presets the keyword from the intent and wires a GoodsListLoader
 * over the goods/search route, with only the loading, error and empty states and no pull-down or
 * float button. A search tap puts the keyword into the query map that the loader reads on each
 * request. Nothing loads until the user taps search.
 */
package com.mimedex.shoppingguide.page.search;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.dataoke.shoppingguide.app1307049.R;
import com.mimedex.shoppingguide.ui.activity.base.BaseActivity;
import com.mimedex.shoppingguide.ui.widget.recycler.GoodsListAdapter;
import com.mimedex.shoppingguide.ui.widget.recycler.GoodsListLoader;

import java.util.HashMap;
import java.util.Map;

/**
 * Search: the goods whose title holds the keyword. The keyword comes preset from the jump (intent_tag).
 */
public class SearchActivity extends BaseActivity {

    private EditText keywordInput;
    private GoodsListLoader loader;
    /**
     * This same map object is handed to the route, which copies its entries on every request, so a
     * keyword put here later goes out with the next page load and every page after it.
     */
    private final Map<String, Object> query = new HashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        keywordInput = (EditText) findViewById(R.id.edt_search_keyword);
        // BaseActivity sets intent before calling initView, so the extra can be read here.
        keywordInput.setText(intent.getStringExtra("intent_tag"));
        RecyclerView recycler = (RecyclerView) findViewById(R.id.recycler_search_goods);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycler.setLayoutManager(layoutManager);
        loader = new GoodsListLoader(recycler, layoutManager, new GoodsListAdapter(),
                GoodsListLoader.route(this, "goods/search", query))
                .states(findViewById(R.id.linear_loading), findViewById(R.id.linear_net_error_reload),
                        findViewById(R.id.btn_net_error_reload), findViewById(R.id.relative_empty_base));
        loader.init();
        findViewById(R.id.linear_left_back).setOnClickListener(this);
        findViewById(R.id.tv_search_do).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.linear_left_back) {
            finish();
            return;
        }
        String keyword = keywordInput.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            Toast.makeText(this, R.string.search_empty_keyword, Toast.LENGTH_SHORT).show();
            return;
        }
        query.put("keyword", keyword);
        // 70002 shows the loading layout, hides the error and fetches page 1, which replaces the
        // previous keyword's results on success.
        loader.load(70002);
    }
}
