package com.garrotra.epos_2021.comman;

import com.garrotra.epos_2021.utils.LogUtils;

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
}
