/*
 * The launcher screen. initView adds five index pages to one pager adapter and, in the same order,
 * one bottom tab each, tagged with its page's index. Tapping a tab jumps the pager, and each page
 * change marks the matching tab selected. Back keys go first to the shown page through static
 * methods of the page classes. New intents are passed on to the shown page.
 */
package com.mimedex.shoppingguide.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1307049.R;
import com.mimedex.shoppingguide.page.index.category1.IndexCategoryPro1Fg;
import com.mimedex.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.mimedex.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.mimedex.shoppingguide.page.index.home1.IndexHomeNewFragment;
import com.mimedex.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.mimedex.shoppingguide.ui.activity.base.BaseFgActivity;
import com.mimedex.shoppingguide.ui.fragment.base.BaseFragment;
import com.mimedex.shoppingguide.ui.widget.tablayout.TabPagerAdapter;

/**
 * The launcher: the index pages in a ViewPager behind a bottom bar.
 */
public class IndexActivity extends BaseFgActivity {

    ViewPager viewPager;
    LinearLayout bottomBar;

    private TabPagerAdapter pages;

    @Override
    public int getLayoutId() {
        return R.layout.activity_index;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        viewPager = (ViewPager) findViewById(R.id.index_viewpager);
        bottomBar = (LinearLayout) findViewById(R.id.index_bottom_bar);
        pages = new TabPagerAdapter(getSupportFragmentManager());
        addPage(IndexHomeNewFragment.newInstance("home"), R.string.index_tab_home);
        addPage(new IndexCategoryPro1Fg(), R.string.index_tab_category);
        addPage(IndexDdqNewFragment.newInstance("ddq"), R.string.index_tab_ddq);
        addPage(IndexNineNewFragment.newInstance("nine"), R.string.index_tab_nine);
        addPage(IndexCollectFragment.newInstance("favorite"), R.string.index_tab_favorite);
        // Every page is made at once, so each one is first shown through setUserVisibleHint.
        viewPager.setOffscreenPageLimit(pages.getCount());
        viewPager.setAdapter(pages);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < bottomBar.getChildCount(); i++) {
                    // The loop relies on tab i standing for page i, which addPage keeps.
                    bottomBar.getChildAt(i).setSelected(i == position);
                }
            }
        });
        // The first page is shown at start without a page change event, so its tab is selected
        // here directly.
        bottomBar.getChildAt(0).setSelected(true);
    }

    private void addPage(BaseFragment page, int titleId) {
        TextView tab = (TextView) LayoutInflater.from(this).inflate(R.layout.item_index_bottom_tab, bottomBar, false);
        tab.setText(titleId);
        // The tag is read before the page is added, so it equals the new page's index: the first
        // tab gets 0, the fifth 4.
        tab.setTag(pages.getCount());
        tab.setOnClickListener(this);
        bottomBar.addView(tab);
        pages.addPage(page, getString(titleId));
    }

    @Override
    public void onClick(View v) {
        // Without smooth scrolling the pager jumps straight to the page; moving to another page
        // fires onPageSelected, which updates the tabs.
        viewPager.setCurrentItem((Integer) v.getTag(), false);
    }

    /**
     * A back key goes first to the shown index page: the page's answer is true when it used the key
     * (the home page closes its open category pop). Any other key, and a back key the page left, is
     * handled as usual.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Fragment shown = pages.getItem(viewPager.getCurrentItem());
        // The home page answers through onBackKey, the ddq and nine pages through isNotBackKey; on
        // any other page used is false.
        boolean used = shown instanceof IndexHomeNewFragment ? IndexHomeNewFragment.onBackKey(keyCode, event)
                : shown instanceof IndexDdqNewFragment ? IndexDdqNewFragment.isNotBackKey(keyCode, event)
                : shown instanceof IndexNineNewFragment && IndexNineNewFragment.isNotBackKey(keyCode, event);
        // && binds before ||, so the key is consumed only when it is back and the page used it;
        // e.g. back on the category page gives used false, and the superclass handles the key.
        return keyCode == KeyEvent.KEYCODE_BACK && used || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent; the intent field BaseActivity set in
        // onCreate still holds the first one.
        setIntent(intent);
        ((BaseFragment) pages.getItem(viewPager.getCurrentItem())).onNewIntent(intent);
    }
}
