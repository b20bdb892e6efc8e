// Stand-in for the OkSocket client library (renamed com.android.socket): the library's switchable log.
package com.android.socket.client.core.utils;

import android.util.Log;

public class SLog {
    private static final String TAG = "WhSocket";
    private static volatile boolean isDebug = false;

    public static void setIsDebug(boolean debug) {
        isDebug = debug;
    }

    public static void i(String msg) {
        if (isDebug) {
            Log.i(TAG, msg);
        }
    }

    public static void e(String msg) {
        if (isDebug) {
            Log.e(TAG, msg);
        }
    }
}
