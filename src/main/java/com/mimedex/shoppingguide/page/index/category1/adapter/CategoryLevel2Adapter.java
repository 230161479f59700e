/*
 * Feeds the right-hand vertical pager one CategoryLevel2Fragment per CategoryLevel2Base in the
 * list it holds. setData swaps in a whole new list. Because getItemPosition always answers
 * POSITION_NONE, the pager then drops every live page and rebuilds each one from the new list.
 */
package com.mimedex.shoppingguide.page.index.category1.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.mimedex.shoppingguide.page.index.category1.CategoryLevel2Fragment;
import com.mimedex.shoppingguide.page.index.category1.bean.CategoryLevel2Base;

import java.util.List;

/**
 * 右侧竖向ViewPager适配器, 每个一级分类一页
 */
public class CategoryLevel2Adapter extends FragmentStatePagerAdapter {

    /**
     * Held by reference, not copied. Null gives zero pages.
     */
    private List<CategoryLevel2Base> categoryLevel2Bases;

    public CategoryLevel2Adapter(FragmentManager fm, List<CategoryLevel2Base> categoryLevel2Bases) {
        super(fm);
        this.categoryLevel2Bases = categoryLevel2Bases;
    }

    public void setData(List<CategoryLevel2Base> categoryLevel2Bases) {
        this.categoryLevel2Bases = categoryLevel2Bases;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // Only called for positions below getCount, so a null list never reaches get here.
        return CategoryLevel2Fragment.newInstance(categoryLevel2Bases.get(position));
    }

    @Override
    public int getCount() {
        return categoryLevel2Bases == null ? 0 : categoryLevel2Bases.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
