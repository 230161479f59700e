/*
 * Opens the system's wireless settings from any context.
 */
package com.mimedex.shoppingguide.util.intent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

public class IntentUtil {

    public static void openNetworkSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an activity needs a new task, so the
            // flag is added only then.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
