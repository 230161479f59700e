/*
 * Both sign routes answer with this. SignInActivity always shows points, and shows day_points only
 * while signed is false.
 */
package com.mimedex.shoppingguide.page.point.bean;

/**
 * The data of routes point/sign-state and point/sign-in: whether the user signed in today, and the points.
 */
public class SignStateBean {

    private boolean signed;
    private int points;
    private int day_points;

    public boolean isSigned() {
        return signed;
    }

    public int getPoints() {
        return points;
    }

    public int getDay_points() {
        return day_points;
    }
}
