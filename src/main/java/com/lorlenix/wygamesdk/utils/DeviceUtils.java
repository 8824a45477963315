/*
 * Turns dp into whole pixels; at density 1.5, 350 dp gives 525.
 */
package com.lorlenix.wygamesdk.utils;

public class DeviceUtils {

    public static int dip2px(int dp) {
        return Math.round(dp * Utils.sContext.getResources().getDisplayMetrics().density);
    }
}
