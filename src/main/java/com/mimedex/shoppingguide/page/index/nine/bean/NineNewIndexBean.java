/*
 * Carries the answer of route nine/index as IndexNinePresenter reads it. The navigation items fill
 * a four-column grid, and each tab becomes one page of goods.
 */
package com.mimedex.shoppingguide.page.index.nine.bean;

import com.mimedex.shoppingguide.page.index.category.bean.CategoryLevel2;

import java.util.List;

/**
 * 九块九选品: the top navigation items (title, pic, jump_type, jump_value) and the tabs.
 */
public class NineNewIndexBean {

    private List<CategoryLevel2> navigation;
    private List<NineNewTabBean> tabs;

    public List<CategoryLevel2> getNavigation() {
        return navigation;
    }

    public List<NineNewTabBean> getTabs() {
        return tabs;
    }
}
