/*
 * One shared instance whose putBoolean stores a flag with apply, which writes in the background.
 * It reads Utils.sContext, so Utils.init must run first.
 */
package com.lorlenix.wygamesdk.utils;

import android.content.Context;

/** Writes the SDK's SharedPreferences file, "wy_game_sdk", through Utils' context. */
public class SharedPrefUtils {
    private static final SharedPrefUtils INSTANCE = new SharedPrefUtils();

    public static SharedPrefUtils getInstance() {
        return INSTANCE;
    }

    public void putBoolean(String key, boolean value) {
        Utils.sContext.getSharedPreferences("wy_game_sdk", Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
