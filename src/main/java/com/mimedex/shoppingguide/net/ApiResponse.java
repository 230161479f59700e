/*
 * A generic envelope that Gson fills for every route but getCategories, whose ResponseCategoryPro
 * has the same status, msg and data shape.
 */
package com.mimedex.shoppingguide.net;

/**
 * An answer of the API server: status 0 is success, else msg says why.
 */
public class ApiResponse<T> {

    private int status;
    private String msg;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
