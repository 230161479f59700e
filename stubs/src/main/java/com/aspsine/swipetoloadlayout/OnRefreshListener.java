package com.aspsine.swipetoloadlayout;

/**
 * Stand-in for SwipeToLoadLayout's OnRefreshListener (the library is not served by a registry here).
 */
public interface OnRefreshListener {
    void onRefresh();
}
