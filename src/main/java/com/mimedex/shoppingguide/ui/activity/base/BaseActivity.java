/*
 * Base for the app's screens, which are also the click listeners for their own views; onCreate
 * fixes the order in which the setup hooks run.
 */
package com.mimedex.shoppingguide.ui.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

/**
 * A screen: sets its layout, binds its views, makes its presenter, then sets up views, listeners
 * and data, in that order.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    protected Intent intent;
    protected String pageTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding needs the content view in place, so it comes after setContentView.
        ButterKnife.bind(this);
        // Set before the hooks below so each of them can read the launching intent.
        intent = getIntent();
        initPageTag();
        // The presenter is made before initView, so view setup may use it.
        initPresenter();
        initView(savedInstanceState);
        initListener();
        initData();
    }

    public abstract int getLayoutId();

    public abstract void initPresenter();

    public abstract void initView(Bundle savedInstanceState);

    protected void initPageTag() {
    }

    protected void initListener() {
    }

    protected void initData() {
    }
}
