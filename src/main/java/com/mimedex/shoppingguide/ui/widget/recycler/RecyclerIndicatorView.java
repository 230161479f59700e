/*
 * Shows one TextView per page of a ViewPager in a horizontal RecyclerView and keeps it in step
 * with the pager both ways. setViewPager records the pager and its current page, installs the
 * title adapter, and listens for page changes. Each change stores the new position, rebinds every
 * title so only that one is selected, and scrolls it into view. The adapter reads the count and
 * the titles from the pager's adapter, so the pager must have its adapter before setViewPager is
 * called.
 */
package com.mimedex.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1307049.R;

/**
 * A horizontal row of the pages' titles (the daily rush's rounds) bound to a ViewPager: tapping a
 * title shows its page, and the shown page's title is selected and scrolled into view.
 */
public class RecyclerIndicatorView extends RecyclerView {

    private ViewPager viewPager;
    /**
     * Position of the selected title; written by setViewPager and by the page listener, and read
     * in onBindViewHolder.
     */
    private int selected;

    public RecyclerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        selected = pager.getCurrentItem();
        setAdapter(new TitleAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selected = position;
                // Rebinding all titles is what clears the old title's selected state, because only
                // the new position now equals selected.
                getAdapter().notifyDataSetChanged();
                smoothScrollToPosition(position);
            }
        });
    }

    private class TitleAdapter extends Adapter<ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView title = new TextView(parent.getContext());
            // Sixteen dp, truncated to whole pixels: at density 2.75 this gives 44.
            int padding = (int) (16 * getResources().getDisplayMetrics().density);
            title.setPadding(padding, 0, padding, 0);
            title.setGravity(Gravity.CENTER);
            title.setTextColor(getResources().getColorStateList(R.color.color_index_tab_text));
            title.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
            return new ViewHolder(title) {
            };
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            TextView title = (TextView) holder.itemView;
            title.setText(viewPager.getAdapter().getPageTitle(position));
            title.setSelected(position == selected);
            title.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The holder's position is read at tap time, so the tap opens the page this
                    // holder shows now.
                    viewPager.setCurrentItem(holder.getAdapterPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            return viewPager.getAdapter().getCount();
        }
    }
}
