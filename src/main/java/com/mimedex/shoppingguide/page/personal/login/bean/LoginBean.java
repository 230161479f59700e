/*
 * Holds what user/login returns on success. UserLoginActivity saves both fields through LoginUtil.
 */
package com.mimedex.shoppingguide.page.personal.login.bean;

/**
 * The data of route user/login: the user's id and token.
 */
public class LoginBean {

    private String user_id;
    private String token;

    public String getUser_id() {
        return user_id;
    }

    public String getToken() {
        return token;
    }
}
