package com.mimedex.shoppingguide.page.point.bean;

/**
 * Answer of routes point/sign-state and point/sign-in: whether the user signed in today, and the points.
 */
public class ResponseSignIn {

    private int status;
    private String msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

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
}
