/*
 * Extends the shared goods list adapter so that a rush round whose goods came back empty shows a
 * reminder instead of a blank list. setData sets loaded, and from then on an empty list counts as
 * one item of the empty view type. onCreateViewHolder inflates that item as an EmptyItem, and
 * onBindViewHolder hands it the reminder text through its EmptyDdqVH.
 */
package com.mimedex.shoppingguide.page.ddq.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app1307049.R;
import com.mimedex.shoppingguide.model.Goods;
import com.mimedex.shoppingguide.page.ddq.adapter.vh.EmptyDdqVH;
import com.mimedex.shoppingguide.ui.widget.recycler.GoodsListAdapter;

import java.util.List;

/**
 * A round's goods; once loaded, a round without goods shows one item: its reminder (EmptyDdqVH).
 */
public class IndexDdqGoodsAdapter extends GoodsListAdapter {

    /**
     * Any other view type goes to the superclass, which gets 0 for goods items.
     */
    private static final int TYPE_EMPTY = 1;

    private final Activity activity;
    private final String reminder;
    private boolean loaded;

    public IndexDdqGoodsAdapter(Activity activity, String reminder) {
        this.activity = activity;
        this.reminder = reminder;
    }

    @Override
    public void setData(List<Goods> list) {
        // Until the first setData, an empty list counts as 0 items, so the reminder does not show
        // while the round is still loading.
        loaded = true;
        super.setData(list);
    }

    @Override
    public int getItemCount() {
        // Example: loaded with 0 goods gives 1 item (the reminder), and 5 goods give 5.
        return loaded && goods.isEmpty() ? 1 : goods.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Tests only for emptiness, not loaded, which is safe because getItemCount already gives 0
        // items before the first load.
        return goods.isEmpty() ? TYPE_EMPTY : 0;
    }

    @Override
    public GoodsVH onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != TYPE_EMPTY) {
            return super.onCreateViewHolder(parent, viewType);
        }
        // layout_empty becomes a GoodsVH subclass so it fits the superclass's holder type.
        return new EmptyItem(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_empty, parent, false), activity);
    }

    @Override
    public void onBindViewHolder(GoodsVH holder, int position) {
        if (holder instanceof EmptyItem) {
            ((EmptyItem) holder).reminder.bindReminder(reminder);
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    /** The shared adapter holds GoodsVH: the reminder's item is one, bound through its EmptyDdqVH. */
    static class EmptyItem extends GoodsVH {
        final EmptyDdqVH reminder;

        EmptyItem(View itemView, Activity activity) {
            super(itemView);
            reminder = new EmptyDdqVH(itemView, activity);
        }
    }
}
