package com.mimedex.shoppingguide.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1307049.R;
import com.mimedex.shoppingguide.page.index.category1.IndexCategoryPro1Fg;
import com.mimedex.shoppingguide.page.index.ddq.IndexDdqNewFragment;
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
        addPage(new IndexCategoryPro1Fg(), R.string.index_tab_category);
        addPage(IndexDdqNewFragment.newInstance("ddq"), R.string.index_tab_ddq);
        // Every page is made at once, so each one is first shown through setUserVisibleHint.
        viewPager.setOffscreenPageLimit(pages.getCount());
        viewPager.setAdapter(pages);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < bottomBar.getChildCount(); i++) {
                    bottomBar.getChildAt(i).setSelected(i == position);
                }
            }
        });
        bottomBar.getChildAt(0).setSelected(true);
    }

    private void addPage(BaseFragment page, int titleId) {
        TextView tab = (TextView) LayoutInflater.from(this).inflate(R.layout.item_index_bottom_tab, bottomBar, false);
        tab.setText(titleId);
        tab.setTag(pages.getCount());
        tab.setOnClickListener(this);
        bottomBar.addView(tab);
        pages.addPage(page, getString(titleId));
    }

    @Override
    public void onClick(View v) {
        viewPager.setCurrentItem((Integer) v.getTag(), false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        ((BaseFragment) pages.getItem(viewPager.getCurrentItem())).onNewIntent(intent);
    }
}
