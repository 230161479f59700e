/*
 * A hot word filled by Gson from getHotWords; assign chooses which word the search bars show.
 */
package com.mimedex.shoppingguide.model.db;

import java.io.Serializable;

public class Goods_Search_Hot_New implements Serializable {

    private String name;
    private int assign;

    public String getName() {
        return name;
    }

    public int getAssign() {
        return assign;
    }
}
