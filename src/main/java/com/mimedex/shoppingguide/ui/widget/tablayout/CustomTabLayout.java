/*
 * Builds one TextView tab per page of a ViewPager inside a LinearLayout, which is the scroll
 * view's single child, and keeps the selection in step with the pager. setViewPager rebuilds the
 * tabs from the adapter's titles, sends taps to setCurrentItem and page changes to select, and
 * then selects the current page. select marks one tab and sizes every tab from the two text sizes.
 * It then scrolls so the chosen tab's left edge, shifted by scrollOffset, comes into view.
 */
package com.mimedex.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1307049.R;

/**
 * A horizontal strip of tabs bound to a ViewPager: a tab shows its page's title, a tap on it shows
 * the page, and the selected page's tab is marked and scrolled into view.
 */
public class CustomTabLayout extends HorizontalScrollView {

    private final LinearLayout strip;
    private ViewPager viewPager;
    /**
     * Sizes are in sp and are applied only by select, so a change made through setTabTextSize
     * shows at the next selection.
     */
    private float selectedTextSize = 15;
    private float unselectedTextSize = 15;
    /**
     * Pixels added to the selected tab's left edge when scrolling; a negative value leaves part of
     * the previous tab in view.
     */
    private int scrollOffset;

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        strip = new LinearLayout(context);
        addView(strip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setTabTextSize(float selected, float unselected) {
        selectedTextSize = selected;
        unselectedTextSize = unselected;
    }

    public void setScrollOffset(int scrollOffset) {
        this.scrollOffset = scrollOffset;
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        // Clears the tabs of an earlier call so a new pager's titles replace them rather than
        // being appended.
        strip.removeAllViews();
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            // Copied into a final local so each click listener keeps its own index.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setTextColor(getResources().getColorStateList(R.color.color_index_tab_text));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    viewPager.setCurrentItem(position);
                }
            });
            strip.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // Run once directly because the listener reacts only to later page changes; this marks the
        // pager's current page now.
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < strip.getChildCount(); i++) {
            TextView tab = (TextView) strip.getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, i == position ? selectedTextSize : unselectedTextSize);
        }
        // Null when position is outside the tabs, for example when there are no pages, and then no
        // scroll is posted.
        final View selected = strip.getChildAt(position);
        if (selected != null) {
            // Posted so the left edge is read when the runnable runs rather than now, since tabs
            // just added by setViewPager may not yet have been laid out.
            post(new Runnable() {
                @Override
                public void run() {
                    smoothScrollTo(selected.getLeft() + scrollOffset, 0);
                }
            });
        }
    }
}
