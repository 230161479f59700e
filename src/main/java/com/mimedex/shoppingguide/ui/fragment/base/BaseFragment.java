/*
 * Fixes the lifecycle hooks for pager pages. onCreate makes the presenter, and onCreateView
 * inflates and binds. onViewCreated runs initView and, if the page is already the shown one,
 * onFirstVisible. Later visibility changes go to onVisible, which calls lazyLoad, or to
 * onInvisible.
 */
package com.mimedex.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * A page of a ViewPager: it inflates its layout through inflateView, sets itself up in initView once
 * its views are bound, and loads lazily, when it is shown (setUserVisibleHint) and prepared.
 */
public abstract class BaseFragment extends Fragment {

    protected View rootView;
    protected Activity hostActivity;
    /** The page is the one shown. */
    protected boolean isVisible;
    /** The page's views are set up, so it may load. */
    protected boolean isPrepared;
    /** initView has run. */
    protected boolean isInitialized;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostActivity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // inflateView must assign rootView, since binding and the returned view both use it.
        inflateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        isInitialized = true;
        // A page made while already shown gets onFirstVisible here, because its
        // setUserVisibleHint(true) came before its view existed.
        if (getUserVisibleHint()) {
            onFirstVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        // The pager can set the hint before onCreateView has run; then only isVisible is recorded
        // and no hook runs.
        if (rootView == null) {
            return;
        }
        if (isVisibleToUser) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    protected abstract void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected void initView() {
    }

    public void initPresenter() {
    }

    protected void onFirstVisible() {
    }

    protected void onVisible() {
        lazyLoad();
    }

    protected void onInvisible() {
    }

    protected void lazyLoad() {
    }

    public abstract void onNewIntent(Intent intent);
}
