/*
 * Left-hand category column: a ScrollView around one vertical LinearLayout of VerticalTabItems
 * built from a TabAdapter. setTabAdapter rebuilds all items and selects the first one. A click
 * goes through onTabClicked, which either reports a reselect, or checks the item, scrolls it
 * toward the centre and reports the selection. setTabSelected does the same checking and scrolling
 * without calling the listener.
 */
package com.mimedex.shoppingguide.page.index.category1.widget.verticaltablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * 左侧竖向分类列表: ScrollView + 竖向LinearLayout, 条目为 {@link VerticalTabItem}
 */
public class VerticalTabLayout extends ScrollView {

    public interface TabAdapter {
        int getCount();

        String getTitle(int position);
    }

    public interface OnTabSelectedListener {
        void onTabSelected(VerticalTabItem tabItem, int position);

        void onTabReselected(VerticalTabItem tabItem, int position);
    }

    private final LinearLayout tabStrip;
    /**
     * Height of items created by setTabAdapter. setTabHeight also applies it to existing items.
     * Defaults to WRAP_CONTENT.
     */
    private int tabHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * -1 means no selection. It stays -1 after a rebuild only when the adapter has no items.
     */
    private int selectedPosition = -1;
    private OnTabSelectedListener onTabSelectedListener;

    public VerticalTabLayout(Context context) {
        this(context, null);
    }

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        tabStrip = new LinearLayout(context);
        tabStrip.setOrientation(LinearLayout.VERTICAL);
        addView(tabStrip, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setTabHeight(int tabHeight) {
        this.tabHeight = tabHeight;
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            // The params are changed in place, which takes effect only through the requestLayout
            // below.
            tabStrip.getChildAt(i).getLayoutParams().height = tabHeight;
        }
        tabStrip.requestLayout();
    }

    public void setTabAdapter(TabAdapter tabAdapter) {
        tabStrip.removeAllViews();
        selectedPosition = -1;
        for (int i = 0; i < tabAdapter.getCount(); i++) {
            VerticalTabItem tabItem = new VerticalTabItem(getContext());
            tabItem.setTitle(tabAdapter.getTitle(i));
            final int position = i;
            tabItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onTabClicked(position);
                }
            });
            tabStrip.addView(tabItem, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tabHeight));
        }
        // Has no effect when the adapter is empty, since setTabSelected rejects out-of-range
        // positions.
        setTabSelected(0);
    }

    public void setOnTabSelectedListener(OnTabSelectedListener onTabSelectedListener) {
        this.onTabSelectedListener = onTabSelectedListener;
    }

    /**
     * 选中条目并滚动到可见位置, 不回调监听器
     */
    public void setTabSelected(int position) {
        // Any position on an empty strip, or outside it, leaves the selection and the checks
        // unchanged.
        if (position < 0 || position >= tabStrip.getChildCount()) {
            return;
        }
        selectedPosition = position;
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            ((VerticalTabItem) tabStrip.getChildAt(i)).setChecked(i == position);
        }
        // For the posted scroll: an item with top 300 and height 50 in a 400-high view gives 300 -
        // (400 - 50) / 2 = 125.
        final View tabItem = tabStrip.getChildAt(position);
        // Posted so the scroll runs after layout, when the item's top and the heights are
        // measured.
        post(new Runnable() {
            @Override
            public void run() {
                // 居中显示, 越界由ScrollView自行修正
                smoothScrollTo(0, tabItem.getTop() - (getHeight() - tabItem.getHeight()) / 2);
            }
        });
    }

    private void onTabClicked(int position) {
        VerticalTabItem tabItem = (VerticalTabItem) tabStrip.getChildAt(position);
        // A click on the current item only reports a reselect. Checks and scroll position stay as
        // they are.
        if (position == selectedPosition) {
            if (onTabSelectedListener != null) {
                onTabSelectedListener.onTabReselected(tabItem, position);
            }
            return;
        }
        setTabSelected(position);
        if (onTabSelectedListener != null) {
            onTabSelectedListener.onTabSelected(tabItem, position);
        }
    }
}
