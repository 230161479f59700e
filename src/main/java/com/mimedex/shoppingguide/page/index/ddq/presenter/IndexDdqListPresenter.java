/*
 * Contract for one round's goods list: build it once, then load pages and track scroll.
 */
package com.mimedex.shoppingguide.page.index.ddq.presenter;

public interface IndexDdqListPresenter {

    void initList();

    /** 70004 first load, 70001 pull to refresh. */
    void loadData(int code);

    void updatePosition(int position);
}
