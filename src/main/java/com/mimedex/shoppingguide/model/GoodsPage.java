/*
 * Filled by Gson from a getGoods answer; list stays null when the JSON lacks it.
 */
package com.mimedex.shoppingguide.model;

import java.util.List;

/**
 * One page of a goods list, and how many goods the whole list has.
 */
public class GoodsPage {

    private int total;
    private List<Goods> list;

    public int getTotal() {
        return total;
    }

    public List<Goods> getList() {
        return list;
    }
}
