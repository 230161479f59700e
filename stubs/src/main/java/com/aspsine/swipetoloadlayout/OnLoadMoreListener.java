package com.aspsine.swipetoloadlayout;

/**
 * Stand-in for SwipeToLoadLayout's OnLoadMoreListener (the library is not served by a registry here).
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
