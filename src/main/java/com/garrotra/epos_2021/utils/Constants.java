package com.garrotra.epos_2021.utils;

public class Constants {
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
