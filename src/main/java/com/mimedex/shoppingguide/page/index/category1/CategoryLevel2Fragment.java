/*
 * One page of the right-hand category pager. newInstance stores a CategoryLevel2Base in the
 * arguments, and onCreateView reads it back and lays out its CategoryLevel2 entries in a
 * three-column grid. Items that the adapter marks full-span take a whole row, and the rest sit
 * three to a row.
 */
package com.mimedex.shoppingguide.page.index.category1;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app1307049.R;
import com.mimedex.shoppingguide.page.index.category.bean.CategoryLevel2;
import com.mimedex.shoppingguide.page.index.category1.adapter.CategoryLevel2ItemAdapter;
import com.mimedex.shoppingguide.page.index.category1.bean.CategoryLevel2Base;

import java.util.ArrayList;
import java.util.List;

/**
 * 右侧竖向ViewPager的一页: 一个一级分类下的标题/banner/子分类
 */
public class CategoryLevel2Fragment extends Fragment {

    private static final String ARG_CATEGORY_LEVEL2_BASE = "category_level2_base";
    private static final int SPAN_COUNT = 3;

    public static CategoryLevel2Fragment newInstance(CategoryLevel2Base categoryLevel2Base) {
        Bundle args = new Bundle();
        // Serialized into the Bundle, so the base and every entry in it must stay Serializable.
        args.putSerializable(ARG_CATEGORY_LEVEL2_BASE, categoryLevel2Base);
        CategoryLevel2Fragment fragment = new CategoryLevel2Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_category_level2, container, false);
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_category_level2);

        // Missing arguments or a missing list both fall back to an empty list, so the page shows
        // an empty grid instead of failing.
        CategoryLevel2Base categoryLevel2Base = getArguments() == null ? null
                : (CategoryLevel2Base) getArguments().getSerializable(ARG_CATEGORY_LEVEL2_BASE);
        List<CategoryLevel2> categoryLevel2List = categoryLevel2Base == null || categoryLevel2Base.getCategoryLevel2() == null
                ? new ArrayList<CategoryLevel2>() : categoryLevel2Base.getCategoryLevel2();

        final CategoryLevel2ItemAdapter adapter = new CategoryLevel2ItemAdapter(getActivity(), categoryLevel2List);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), SPAN_COUNT);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Example: with SPAN_COUNT 3, a full-span item takes 3 spans and fills its row
                // alone, while other items take 1 span each, so three of them fit side by side.
                return adapter.isFullSpan(position) ? SPAN_COUNT : 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        return rootView;
    }
}
