/*
 * Stand-in for the Sunlogin remote-desktop SDK (outside code, not served): its log helper, writing to
 * the Android log.
 */
package com.brivatia.sunlogin.util;

import android.util.Log;

public class LogUtil {
    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
