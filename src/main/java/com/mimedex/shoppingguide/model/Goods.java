/*
 * A goods item as the API returns it inside a GoodsPage. The Gson converter fills its fields by
 * name, so each field name must match its JSON key (original_price, for one). The class offers
 * only getters.
 */
package com.mimedex.shoppingguide.model;

import java.io.Serializable;

public class Goods implements Serializable {

    private int id;
    private String title;
    private double price;
    private double original_price;
    private double coupon;
    private int sales;
    /** In a user's favorites: the goods is no longer on offer. */
    private boolean invalid;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public double getPrice() {
        return price;
    }

    public double getOriginal_price() {
        return original_price;
    }

    public double getCoupon() {
        return coupon;
    }

    public int getSales() {
        return sales;
    }

    public boolean isInvalid() {
        return invalid;
    }
}
