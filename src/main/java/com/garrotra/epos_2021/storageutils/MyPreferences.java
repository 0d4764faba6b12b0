/*
 * Wraps the app's private SharedPreferences file "epos_preferences". Objects such as the signed-in
 * admin, user and restaurant are stored as Gson JSON strings and parsed back on read. Plain
 * settings are stored as strings or booleans under fixed keys. Every write uses apply(), which
 * updates the in-memory values at once and writes to disk in the background, so a read straight
 * after a save already sees the new value.
 */
package com.garrotra.epos_2021.storageutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.garrotra.epos_2021.merchant.models.RestaurantUser;
import com.garrotra.epos_2021.models.Admin;
import com.garrotra.epos_2021.models.User;
import com.google.gson.Gson;

/** The app's settings and the signed-in accounts, kept in SharedPreferences (objects as JSON). */
public class MyPreferences {
    private static final String LOGGED_IN_ADMIN = "logged_in_admin";
    private static final String LOGGED_IN_USER = "logged_in_user";
    private static final String LOGGED_IN_RESTAURANT = "logged_in_restaurant";
    private static final String IS_PRINT_BILL = "is_print_bill";
    private static final String WIFI_CONNECTION_ID = "wifi_connection_id";
    private static final String ORDER_SYNC_MODE = "order_sync_mode";
    private static final String REMOTE_DEVICE_ENABLE = "remote_device_enable";
    private static final String USER_FCM_TOKEN = "user_fcm_token";
    private static final String SELECTED_RESERVATION_FILE_NAME = "selected_reservation_file_name";
    private static final String SELECTED_RESERVATION_FILE_URI = "selected_reservation_file_uri";

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public MyPreferences(Context context) {
        preferences = context.getSharedPreferences("epos_preferences", Context.MODE_PRIVATE);
    }

    public void saveLoggedInAdmin(Admin admin) {
        // Saving null stores the JSON text "null", which getLoggedInAdmin reads back as null.
        preferences.edit().putString(LOGGED_IN_ADMIN, gson.toJson(admin)).apply();
    }

    public Admin getLoggedInAdmin() {
        // With nothing saved the stored string is null, and Gson returns null for null input, so
        // callers get null rather than an empty Admin and must check before use.
        return gson.fromJson(preferences.getString(LOGGED_IN_ADMIN, null), Admin.class);
    }

    public void saveLoggedInUser(User user) {
        preferences.edit().putString(LOGGED_IN_USER, gson.toJson(user)).apply();
    }

    public User getLoggedInUser() {
        // Same null rule as getLoggedInAdmin: null when no user was saved.
        return gson.fromJson(preferences.getString(LOGGED_IN_USER, null), User.class);
    }

    public void saveLoggedInRestaurant(RestaurantUser restaurant) {
        preferences.edit().putString(LOGGED_IN_RESTAURANT, gson.toJson(restaurant)).apply();
    }

    public RestaurantUser getLoggedInRestaurant() {
        // Null when no restaurant was saved, as for the admin and user.
        return gson.fromJson(preferences.getString(LOGGED_IN_RESTAURANT, null), RestaurantUser.class);
    }

    public void saveIsPrintBill(boolean isPrintBill) {
        preferences.edit().putBoolean(IS_PRINT_BILL, isPrintBill).apply();
    }

    public String getWifiConnectionId() {
        // Null when no value is stored under this key.
        return preferences.getString(WIFI_CONNECTION_ID, null);
    }

    public String getOrderSyncMode() {
        // Null when no sync mode is stored.
        return preferences.getString(ORDER_SYNC_MODE, null);
    }

    public boolean getIsPrintBill() {
        // False until saveIsPrintBill has stored a value.
        return preferences.getBoolean(IS_PRINT_BILL, false);
    }

    /** Whether a remote (Wi-Fi) device prints the bills the server is told to print. */
    public boolean getRemoteDeviceEnableStatus() {
        return preferences.getBoolean(REMOTE_DEVICE_ENABLE, false);
    }

    /** This device's push token, sent as device_id with a payment link; empty until one is saved. */
    public String getUserFCMToken() {
        return preferences.getString(USER_FCM_TOKEN, "");
    }

    public String getSelectedReservationFileName() {
        return preferences.getString(SELECTED_RESERVATION_FILE_NAME, null);
    }

    public void saveSelectedReservationFileName(String name) {
        // Name and URI live under separate keys and nothing here keeps them in step, so both
        // should be saved when the chosen file changes.
        preferences.edit().putString(SELECTED_RESERVATION_FILE_NAME, name).apply();
    }

    public String getSelectedReservationFileUri() {
        return preferences.getString(SELECTED_RESERVATION_FILE_URI, null);
    }

    public void saveSelectedReservationFileUri(String uri) {
        preferences.edit().putString(SELECTED_RESERVATION_FILE_URI, uri).apply();
    }
}
