/*
 * A tab from getTabs; DiscountActivityPresenter builds each tab's goods page from its id and name.
 */
package com.mimedex.shoppingguide.model;

import java.io.Serializable;

public class TabBean implements Serializable {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
