/*
 * Reads and writes booleans in a private preferences file. saveBoolean uses apply, so getBoolean
 * sees the value at once while the disk write happens in the background.
 */
package com.pridatec.mclibrary.utils.currency;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small values kept across launches in the app's SharedPreferences file "config".
 */
public class SPUtils {
    private static final String NAME = "config";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }
}
