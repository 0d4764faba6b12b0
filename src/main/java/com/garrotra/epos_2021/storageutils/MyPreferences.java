package com.garrotra.epos_2021.storageutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.garrotra.epos_2021.models.Admin;
import com.google.gson.Gson;

/** The app's settings and the signed-in accounts, kept in SharedPreferences (objects as JSON). */
public class MyPreferences {
    private static final String LOGGED_IN_ADMIN = "logged_in_admin";
    private static final String USER_FCM_TOKEN = "user_fcm_token";
    private static final String SELECTED_RESERVATION_FILE_NAME = "selected_reservation_file_name";
    private static final String SELECTED_RESERVATION_FILE_URI = "selected_reservation_file_uri";

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public MyPreferences(Context context) {
        preferences = context.getSharedPreferences("epos_preferences", Context.MODE_PRIVATE);
    }

    public void saveLoggedInAdmin(Admin admin) {
        preferences.edit().putString(LOGGED_IN_ADMIN, gson.toJson(admin)).apply();
    }

    public Admin getLoggedInAdmin() {
        return gson.fromJson(preferences.getString(LOGGED_IN_ADMIN, null), Admin.class);
    }

    /** This device's push token, sent as device_id with a payment link; empty until one is saved. */
    public String getUserFCMToken() {
        return preferences.getString(USER_FCM_TOKEN, "");
    }

    public String getSelectedReservationFileName() {
        return preferences.getString(SELECTED_RESERVATION_FILE_NAME, null);
    }

    public void saveSelectedReservationFileName(String name) {
        preferences.edit().putString(SELECTED_RESERVATION_FILE_NAME, name).apply();
    }

    public String getSelectedReservationFileUri() {
        return preferences.getString(SELECTED_RESERVATION_FILE_URI, null);
    }

    public void saveSelectedReservationFileUri(String uri) {
        preferences.edit().putString(SELECTED_RESERVATION_FILE_URI, uri).apply();
    }
}
