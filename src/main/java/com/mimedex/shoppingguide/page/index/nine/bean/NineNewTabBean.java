/*
 * Holds one tab of the nine/index answer, and is passed to NineNewListFragment.newInstance for
 * that tab's page.
 */
package com.mimedex.shoppingguide.page.index.nine.bean;

import java.io.Serializable;

/**
 * 九块九选品 - 标签
 */
public class NineNewTabBean implements Serializable {

    /**
     * NineNewListPresenter sends this value to route nine/goods as tab_id.
     */
    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
