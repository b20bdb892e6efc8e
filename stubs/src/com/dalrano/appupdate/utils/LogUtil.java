// Stand-in for the (renamed) AppUpdate library's LogUtil: tagged logging that the configuration can switch off.
package com.dalrano.appupdate.utils;

import android.util.Log;

public final class LogUtil {

    private static final String PREFIX = "AppUpdate.";
    private static boolean enable = true;

    public static void init(boolean enable) {
        LogUtil.enable = enable;
    }

    public static void d(String tag, String msg) {
        if (enable) {
            Log.d(PREFIX + tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (enable) {
            Log.i(PREFIX + tag, msg);
        }
    }
}
