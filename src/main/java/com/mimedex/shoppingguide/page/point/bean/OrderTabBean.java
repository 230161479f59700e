/*
 * A tab of the order screen, passed to the order fragments' newInstance. The no-argument
 * constructor leaves both fields unset. MyOrderActivity builds the local tab with the two-argument
 * constructor and id 0.
 */
package com.mimedex.shoppingguide.page.point.bean;

import java.io.Serializable;

/**
 * An order tab: its name, and the id that route order/list takes as tab_id.
 */
public class OrderTabBean implements Serializable {

    private int id;
    private String name;

    public OrderTabBean() {
    }

    public OrderTabBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getTabName() {
        return name;
    }
}
