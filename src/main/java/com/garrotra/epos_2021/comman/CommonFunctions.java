package com.garrotra.epos_2021.comman;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.garrotra.R;
import com.garrotra.epos_2021.utils.LogUtils;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class CommonFunctions {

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

    /** The time in that pattern; a "...'Z'" pattern gives UTC. */
    public static String convertMsToDesiredFormat(long millis, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        if (pattern.endsWith("'Z'")) format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }

    /** 1 when paid in full, 0 when part paid, -1 when nothing is paid (compared in pence). */
    public static int orderPaymentStatus(float total, float totalPaid) {
        long due = Math.round(total * 100), paid = Math.round(totalPaid * 100);
        return paid <= 0 ? -1 : paid >= due ? 1 : 0;
    }

    /** Writes the text to that file in the Downloads folder. */
    public static void writeToDownloadFile(String content, String fileName) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        dir.mkdirs();
        try (FileWriter writer = new FileWriter(new File(dir, fileName))) {
            writer.write(content);
        } catch (IOException e) {
            LogUtils.e("writeToDownloadFile", fileName + ": " + e.getMessage());
        }
    }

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

    /** The same as convertMsToDesiredFormat, under the name the QR screen calls. */
    public static String formatMiliToDesireFormat(long millis, String pattern) {
        return convertMsToDesiredFormat(millis, pattern);
    }
}
