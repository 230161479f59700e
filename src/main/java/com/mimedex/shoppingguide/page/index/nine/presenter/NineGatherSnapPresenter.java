/*
 * Reuses the gather list unchanged except for route nine/snap and the snap loading text, both
 * passed up through the protected constructor.
 */
package com.mimedex.shoppingguide.page.index.nine.presenter;

import com.dataoke.shoppingguide.app1307049.R;
import com.mimedex.shoppingguide.page.index.nine.NineGatherSnapView;

/**
 * 九块九抢购列表: the goods of the snap-up gather list named by the intent's tag.
 */
public class NineGatherSnapPresenter extends NineGatherGoodsListPresenter {

    public NineGatherSnapPresenter(NineGatherSnapView view) {
        super(view, "nine/snap", R.string.nine_snap_loading);
    }
}
