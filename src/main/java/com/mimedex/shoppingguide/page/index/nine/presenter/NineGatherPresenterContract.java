/*
 * Lists the calls a gather list screen makes on its presenter: initList first, then loadData with
 * a code.
 */
package com.mimedex.shoppingguide.page.index.nine.presenter;

/**
 * 九块九 - 凑单/抢购列表
 */
public interface NineGatherPresenterContract {

    void initList();

    /** 70002 first load, 70001 pull to refresh. */
    void loadData(int code);
}
