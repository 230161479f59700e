/*
 * Extends the shared goods adapter and keeps the selection as a set of goods ids. setData resets
 * the selection, while addData keeps it. select, setManage and item taps rewrite the set, refresh
 * the rows and run onChange, which FavoritePresenterImpl uses to update its counts and check
 * boxes.
 */
package com.mimedex.shoppingguide.page.favorite.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.dataoke.shoppingguide.app1307049.R;
import com.mimedex.shoppingguide.model.Goods;
import com.mimedex.shoppingguide.ui.widget.recycler.GoodsListAdapter;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The favorites: goods items with the invalid mark, and in manage mode a checkbox; tapping an item
 * in manage mode selects it or not. Every change of the goods or the selection runs onChange.
 */
public class FavoriteListAdapter extends GoodsListAdapter {

    /**
     * Holds ids rather than positions, so a selection is unaffected when addData appends more
     * goods.
     */
    private final Set<Integer> selected = new HashSet<>();
    private final Runnable onChange;
    private boolean manage;

    public FavoriteListAdapter(Runnable onChange) {
        this.onChange = onChange;
    }

    @Override
    public void setData(List<Goods> list) {
        // A new list drops the old ids, so a goods item that is gone never stays selected.
        selected.clear();
        super.setData(list);
        onChange.run();
    }

    @Override
    public void addData(List<Goods> list) {
        super.addData(list);
        onChange.run();
    }

    public void setManage(boolean manage) {
        this.manage = manage;
        // Entering or leaving manage mode always clears the selection and redraws the checkboxes.
        select(false, false);
    }

    /** Selects every goods, or only the invalid ones, or (all false) none. */
    public void select(boolean all, boolean invalid) {
        selected.clear();
        for (Goods item : goods) {
            // && binds tighter than ||. all selects every item; otherwise invalid selects only the
            // items marked invalid. Example: with 3 goods, one of them invalid, select(false,
            // true) leaves one id.
            if (all || invalid && item.isInvalid()) {
                selected.add(item.getId());
            }
        }
        notifyDataSetChanged();
        onChange.run();
    }

    /**
     * Returns the live set, not a copy, so callers must only read it.
     */
    public Set<Integer> getSelected() {
        return selected;
    }

    /**
     * Built anew on each call from the current goods, so it always matches the list.
     */
    public Set<Integer> getInvalid() {
        Set<Integer> invalid = new HashSet<>();
        for (Goods item : goods) {
            if (item.isInvalid()) {
                invalid.add(item.getId());
            }
        }
        return invalid;
    }

    @Override
    public GoodsVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FavoriteVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_favorite, parent, false));
    }

    @Override
    public void onBindViewHolder(final GoodsVH holder, int position) {
        super.onBindViewHolder(holder, position);
        Goods item = goods.get(position);
        FavoriteVH vh = (FavoriteVH) holder;
        vh.check.setVisibility(manage ? View.VISIBLE : View.GONE);
        vh.check.setChecked(selected.contains(item.getId()));
        vh.invalid.setVisibility(item.isInvalid() ? View.VISIBLE : View.GONE);
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position at click time rather than the bound position, since the row
                // may have moved; NO_POSITION means the row is being removed or is not laid out
                // yet.
                int at = holder.getAdapterPosition();
                if (!manage || at == RecyclerView.NO_POSITION) {
                    return;
                }
                int id = goods.get(at).getId();
                // remove returns false when the id was absent, so one tap toggles: an unselected
                // item becomes selected, and a selected one becomes unselected.
                if (!selected.remove(id)) {
                    selected.add(id);
                }
                notifyItemChanged(at);
                onChange.run();
            }
        });
    }

    static class FavoriteVH extends GoodsVH {
        final CheckBox check;
        final View invalid;

        FavoriteVH(View itemView) {
            super(itemView);
            check = (CheckBox) itemView.findViewById(R.id.checkbox_favorite_item);
            invalid = itemView.findViewById(R.id.tv_favorite_invalid);
        }
    }
}
