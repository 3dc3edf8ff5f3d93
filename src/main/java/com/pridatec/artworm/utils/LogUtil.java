/*
 * Routes Log.i, Log.e and Log.v through one static flag. isShow starts true, so messages are
 * logged until setInitLog runs; after that, logging stays on only for a debuggable build.
 */
package com.pridatec.artworm.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

/**
 * Log switch for the app: setInitLog turns logging on only for a debuggable build.
 */
public class LogUtil {
    private static boolean isShow = true;

    public static void setInitLog(Context context) {
        isShow = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static void LogI(String tag, String msg) {
        if (isShow) {
            // String.valueOf logs a null msg as the text "null".
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void LogE(String tag, String msg) {
        if (isShow) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void LogV(String tag, String msg) {
        if (isShow) {
            Log.v(tag, String.valueOf(msg));
        }
    }
}
