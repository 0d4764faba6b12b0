/*
 * Shows a short or a long toast with the given text; like any Toast, it must be called on a thread
 * with a Looper, normally the main thread.
 */
package com.garrotra.epos_2021.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void makeToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void makeLongToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
