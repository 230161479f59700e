/*
 * Holds one static string shared by the whole process, replaced through setValue.
 */
package com.mimedex.shoppingguide.data.holder;

public class StateHolder {

    private static String value = "-1";

    public static void setValue(String value) {
        StateHolder.value = value;
    }
}
