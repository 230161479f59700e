/*
 * Stores found orders as one JSON array under a single key of a private preferences file. list
 * parses that array. save reads the list, drops any entry with the same order number, puts the new
 * order first and writes the whole array back.
 */
package com.mimedex.shoppingguide.page.point.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mimedex.shoppingguide.page.point.bean.OrderBean;

import java.util.Iterator;
import java.util.List;

/**
 * The orders kept on the device (the ones the order search found), newest first, as JSON in
 * SharedPreferences.
 */
public class LocalOrders {

    private static final String KEY = "orders";

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("local_orders", Context.MODE_PRIVATE);
    }

    public static List<OrderBean> list(Context context) {
        // With nothing stored, "[]" parses to an empty list; Gson builds an ArrayList for a List
        // type, which save then edits in place.
        return new Gson().fromJson(prefs(context).getString(KEY, "[]"), new TypeToken<List<OrderBean>>() {
        }.getType());
    }

    /** Keeps the order first; one kept before with its number goes. */
    public static void save(Context context, OrderBean order) {
        List<OrderBean> orders = list(context);
        for (Iterator<OrderBean> it = orders.iterator(); it.hasNext(); ) {
            // Every earlier match is removed, not just the first; e.g. stored [B, A] and saving A
            // gives [A, B].
            if (it.next().getOrder_no().equals(order.getOrder_no())) {
                it.remove();
            }
        }
        orders.add(0, order);
        // apply updates the in-memory preferences at once and writes to disk in the background;
        // listeners on these preferences, such as the local order list, hear of the change when
        // the stored JSON differs.
        prefs(context).edit().putString(KEY, new Gson().toJson(orders)).apply();
    }
}
