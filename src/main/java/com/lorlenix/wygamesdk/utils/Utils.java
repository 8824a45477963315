/*
 * Keeps the context that the other helpers read for resources and preferences; init must run
 * before any of them are used.
 */
package com.lorlenix.wygamesdk.utils;

import android.content.Context;

public class Utils {
    static Context sContext;

    public static void init(Context context) {
        // The application context is kept so the static field does not hold on to an activity.
        sContext = context.getApplicationContext();
    }

    public static int getIdentifier(String name, String type) {
        return sContext.getResources().getIdentifier(name, type, sContext.getPackageName());
    }

    public static String getString(int id) {
        return sContext.getString(id);
    }
}
