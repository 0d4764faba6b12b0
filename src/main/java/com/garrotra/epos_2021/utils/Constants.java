package com.garrotra.epos_2021.utils;

/** Broadcast actions and extra keys shared across the app. */
public class Constants {

    /** LocalBroadcast action of DownloadManager: a download's progress, in extra PROGRESS. */
    public static final String DOWNLOAD_PROGRESS = "com.garrotra.epos_2021.DOWNLOAD_PROGRESS";
    /** int extra of DOWNLOAD_PROGRESS: 0..100 percent. */
    public static final String PROGRESS = "progress";
    public static final String PHP_DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static final String PHP_DATE_TIME_FORMAT_ZULU = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    // The print method a ticket sent on to the Wi-Fi printer device is replayed with.
    public static final String PRINTORDER = "printOrder";
    public static final String PRINTORDEREPOS = "printOrderEpos";
    public static final String PRINTORDEREPOSNEW = "printOrderEposNew";
    // Broadcast actions and extras of the order services.
    public static final String EPOS_ORDER_UPDATE = "epos_order_update";
    public static final String BOOK_TABLE_SUCCESS = "book_table_success";
    public static final String SUCCESS_MESSAGE = "success_message";
    public static final String IS_FROM_ERROR = "is_from_error";
}
