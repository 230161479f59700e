/*
 * Writes page views and events to the debug log through LogUtil and does nothing else with them.
 */
package com.mimedex.shoppingguide.util.analytics;

import android.content.Context;

import com.mimedex.shoppingguide.util.log.LogUtil;

/**
 * Stand-in for the analytics service, which is not rebuilt: page views and events are logged.
 */
public class AnalyticsUtil {

    public static void trackPageView(Context context, String pageName) {
        LogUtil.debug("AnalyticsUtil-page-->" + pageName);
    }

    public static void trackPageEvent(Context context, String index, String event, String name, String id) {
        // For index "3", event "click", name "x" and id "9", the line ends -->3|click|x|9; a null
        // field prints as null.
        LogUtil.debug("AnalyticsUtil-event-->" + index + "|" + event + "|" + name + "|" + id);
    }
}
