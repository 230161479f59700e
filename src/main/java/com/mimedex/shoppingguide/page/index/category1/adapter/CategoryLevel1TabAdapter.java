/*
 * Feeds the left vertical tab layout its tab count and titles from a list of first-level
 * categories.
 */
package com.mimedex.shoppingguide.page.index.category1.adapter;

import android.content.Context;

import com.mimedex.shoppingguide.page.index.category1.bean.CategoryLevel1;
import com.mimedex.shoppingguide.page.index.category1.widget.verticaltablayout.VerticalTabLayout;

import java.util.List;

/**
 * 左侧一级分类列表适配器
 */
public class CategoryLevel1TabAdapter implements VerticalTabLayout.TabAdapter {

    private final List<CategoryLevel1> categoryLevel1List;

    public CategoryLevel1TabAdapter(Context context, List<CategoryLevel1> categoryLevel1List) {
        this.categoryLevel1List = categoryLevel1List;
    }

    @Override
    public int getCount() {
        // A null list gives no tabs instead of failing.
        return categoryLevel1List == null ? 0 : categoryLevel1List.size();
    }

    @Override
    public String getTitle(int position) {
        // Valid only for positions below getCount.
        return categoryLevel1List.get(position).getTitle();
    }
}
