/*
 * One order as OrderListAdapter shows it. The amount is a double that the adapter prints with two
 * decimals; the other fields are shown as given.
 */
package com.mimedex.shoppingguide.page.point.bean;

/**
 * An order: its number, the goods bought, the amount paid, its state and date.
 */
public class OrderBean {

    private String order_no;
    private String title;
    private double amount;
    private String state;
    private String date;

    public String getOrder_no() {
        return order_no;
    }

    public String getTitle() {
        return title;
    }

    public double getAmount() {
        return amount;
    }

    public String getState() {
        return state;
    }

    public String getDate() {
        return date;
    }
}
