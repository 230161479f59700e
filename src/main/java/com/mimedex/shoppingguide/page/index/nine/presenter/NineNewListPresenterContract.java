/*
 * Lists what an index tab page needs from its presenter: building the list, loading by code, and
 * taking over the shared float button.
 */
package com.mimedex.shoppingguide.page.index.nine.presenter;

/**
 * 首页 - 九块九选品 - 列表
 */
public interface NineNewListPresenterContract {

    /** Called with page 1 each time the list is shown: the shown list takes the container's float button over. */
    void setPage(int page);

    /**
     * Creates the loader that loadData uses, so it must run first.
     */
    void initList();

    /** 70004 first load, 70001 refresh. */
    void loadData(int code);
}
