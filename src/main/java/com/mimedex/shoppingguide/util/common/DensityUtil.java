/*
 * Converts dp to pixels with the system's density, rounded: 3 dp at density 1.5 gives 4.5 + 0.5,
 * which casts to 5.
 */
package com.mimedex.shoppingguide.util.common;

import android.content.res.Resources;

public class DensityUtil {

    public static int dpToPx(double dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5);
    }
}
