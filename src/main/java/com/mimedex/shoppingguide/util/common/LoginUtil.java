/*
 * Keeps the login in the private user_login preferences. save writes user_id and token in one
 * apply, and a user counts as logged in exactly when a token string is stored.
 */
package com.mimedex.shoppingguide.util.common;

import android.content.Context;
import android.content.SharedPreferences;

public class LoginUtil {

    public static final String PREFS = "user_login";

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean isLoggedIn(Context context) {
        return getToken(context) != null;
    }

    public static String getToken(Context context) {
        // Null when no token was ever saved, or when a null one was, since putting null removes
        // the key.
        return prefs(context).getString("token", null);
    }

    public static void save(Context context, String userId, String token) {
        prefs(context).edit().putString("user_id", userId).putString("token", token).apply();
    }
}
