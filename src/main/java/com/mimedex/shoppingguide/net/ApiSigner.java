/*
 * Builds the query maps that ApiService sends. route starts a new map holding the route, passed
 * through sign. signParams then adds the app id and a timestamp to that same map and returns it,
 * so both can be chained.
 */
package com.mimedex.shoppingguide.net;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ApiSigner {

    public static String sign(String value) {
        return value;
    }

    /** A request's parameters, naming its route. */
    public static Map<String, Object> route(String route) {
        Map<String, Object> params = new HashMap<>();
        params.put("", sign(route));
        return params;
    }

    /** The request's parameters with the app's common ones. */
    public static Map<String, Object> signParams(Map<String, Object> params, Context context) {
        params.put("app_id", context.getPackageName());
        // Seconds, not milliseconds.
        params.put("timestamp", System.currentTimeMillis() / 1000);
        return params;
    }
}
