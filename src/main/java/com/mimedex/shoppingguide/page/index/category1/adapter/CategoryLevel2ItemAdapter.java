/*
 * Shows one category page's second-level entries in a RecyclerView, choosing the title, banner or
 * sub-category layout from each entry's item_type. isFullSpan lets a grid layout manager stretch
 * titles and banners across the row while sub-categories take one cell. Every row, whatever its
 * type, opens its entry through IntentNavigator with the entry's jump_type when tapped.
 */
package com.mimedex.shoppingguide.page.index.category1.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1307049.R;
import com.mimedex.shoppingguide.page.index.category.bean.CategoryLevel2;
import com.mimedex.shoppingguide.util.intent.IntentNavigator;

import java.util.List;

/**
 * 二级分类列表适配器: 标题行 / banner / 子分类
 */
public class CategoryLevel2ItemAdapter extends RecyclerView.Adapter<CategoryLevel2ItemAdapter.ItemViewHolder> {

    /**
     * Compared with CategoryLevel2.getItem_type(). Any other value falls to the sub-category
     * layout.
     */
    public static final int ITEM_TYPE_BANNER = 2;
    public static final int ITEM_TYPE_TITLE = 4;

    private final Activity activity;
    private final List<CategoryLevel2> categoryLevel2List;

    public CategoryLevel2ItemAdapter(Activity activity, List<CategoryLevel2> categoryLevel2List) {
        this.activity = activity;
        this.categoryLevel2List = categoryLevel2List;
    }

    /**
     * 标题行和banner占满一行, 子分类占一格
     */
    public boolean isFullSpan(int position) {
        int viewType = getItemViewType(position);
        return viewType == ITEM_TYPE_TITLE || viewType == ITEM_TYPE_BANNER;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the raw item_type, so an unlisted value such as 3 still gets a holder through
        // the default branch of onCreateViewHolder.
        return categoryLevel2List.get(position).getItem_type();
    }

    @Override
    public int getItemCount() {
        return categoryLevel2List == null ? 0 : categoryLevel2List.size();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId;
        switch (viewType) {
            case ITEM_TYPE_TITLE:
                layoutId = R.layout.item_category_level2_title;
                break;
            case ITEM_TYPE_BANNER:
                layoutId = R.layout.item_category_level2_banner;
                break;
            default:
                layoutId = R.layout.item_category_level2_sub;
                break;
        }
        View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        final ItemViewHolder holder = new ItemViewHolder(itemView);
        // One listener per holder. It reads the holder's adapter position at tap time rather than
        // capturing a position, so it still points at the right entry after the row is rebound or
        // moved.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = holder.getAdapterPosition();
                // NO_POSITION means the row is being removed or the data changed before the next
                // layout, so the tap is dropped.
                if (position != RecyclerView.NO_POSITION) {
                    CategoryLevel2 item = categoryLevel2List.get(position);
                    IntentNavigator.navigate(activity, String.valueOf(item.getJump_type()), item);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        holder.tvTitle.setText(categoryLevel2List.get(position).getTitle());
    }

    /**
     * 三种条目布局都只有一个标题TextView(id tv_category_level2_title)
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {

        final TextView tvTitle;

        ItemViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder. All three layouts must carry this id, or onBindViewHolder
            // would meet a null tvTitle.
            tvTitle = (TextView) itemView.findViewById(R.id.tv_category_level2_title);
        }
    }
}
