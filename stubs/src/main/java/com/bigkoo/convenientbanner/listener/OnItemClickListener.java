package com.bigkoo.convenientbanner.listener;

/**
 * Stand-in for ConvenientBanner's OnItemClickListener (the library is not served by a registry here).
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
