package com.garrotra.epos_2021.network;

/**
 * The app server's URLs, all below one base address: the setting "epos.api.base" (a system
 * property), by default the server stand-in on this machine (stubs/com/garrotra/server/AppServer).
 */
public class ApiEndPoints {
    public static String BASE_URL;
    public static String online_payment_links;
    public static String orders1;
    public static String tables;
    public static String order_splits;
    public static String order_payments;

    static {
        setBaseUrl(System.getProperty("epos.api.base", "http://127.0.0.1:8080/api/"));
    }

    /** Points every URL at the server whose API starts at baseUrl (ending with "/"). */
    public static void setBaseUrl(String baseUrl) {
        BASE_URL = baseUrl;
        online_payment_links = BASE_URL + "online-payment-links";
        orders1 = BASE_URL + "orders/";
        tables = BASE_URL + "tables/";
        order_splits = BASE_URL + "order-splits/";
        order_payments = BASE_URL + "order-payments/";
    }
}
