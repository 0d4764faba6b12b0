/*
 * Error-level Logcat helpers; String.valueOf turns a null message into the text "null" before it
 * reaches Log.e.
 */
package com.garrotra.epos_2021.utils;

import android.util.Log;

public class LogUtils {

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e("LogUtils", String.valueOf(msg));
    }
}
