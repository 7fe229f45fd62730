/*
 * Stand-in for the USDK Plus SDK's log helper: writes to the Android log.
 */
package com.obrovik.framework;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "USDKPlus";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
