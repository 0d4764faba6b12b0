package com.garrotra.epos_2021.comman;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.garrotra.R;
import com.garrotra.epos_2021.utils.LogUtils;
import com.google.android.material.snackbar.Snackbar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class CommonFunctions {

    /** A spinner dialog with the message, not cancelable; shown and dismissed by the caller. */
    public static AlertDialog customProgressDialog(Activity activity, String message) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_progress, null);
        ((TextView) view.findViewById(R.id.txtProgressMessage)).setText(message);
        return new AlertDialog.Builder(activity).setView(view).setCancelable(false).create();
    }

    public static void hideKeyboard(Activity activity, View view) {
        if (activity == null || view == null) return;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Shows the message under the anchor's screen; safe from any thread (posts to the UI thread). */
    public static void showSnackBar(Activity activity, View anchor, String message) {
        if (activity == null || anchor == null) return;
        activity.runOnUiThread(() -> Snackbar.make(anchor, message, Snackbar.LENGTH_LONG).show());
    }

    public static String formatMiliToDesireFormat(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(millis));
    }

    /** Re-formats a date text; a text in a "...'Z'" pattern is UTC. Unparsable text is returned as is. */
    public static String formatUnknownDateTime(String value, String inPattern, String outPattern) {
        if (Validators.isNullOrEmpty(value)) return "";
        SimpleDateFormat in = new SimpleDateFormat(inPattern, Locale.US);
        if (inPattern.endsWith("'Z'")) in.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return new SimpleDateFormat(outPattern, Locale.US).format(in.parse(value));
        } catch (ParseException e) {
            LogUtils.e("formatUnknownDateTime", value + " is not " + inPattern);
            return value;
        }
    }

    public static String getCurrentTimeFormatted(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date());
    }

    /** The label of an online order type: 1 delivery, 2 pickup (collection); anything else none. */
    public static String getOnlineOrderType(int type) {
        return type == 1 ? "DELIVERY" : type == 2 ? "COLLECTION" : "";
    }

    public static void functionThatDelay(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
