package com.androidnetworking;

import android.content.Context;

import com.androidnetworking.common.ANRequest;

import okhttp3.OkHttpClient;

/**
 * Stand-in for the Fast Android Networking library (com.amitshekhar.android:android-networking),
 * which is not served here: the members the app calls, handing each request on to OkHttp and
 * parsing answers with Gson; listeners are called on the main thread.
 */
public class AndroidNetworking {
    private static OkHttpClient client;

    public static synchronized void initialize(Context context) {
        if (client == null) client = new OkHttpClient();
    }

    /** The shared client; made on first use when the app did not initialize the library. */
    public static synchronized OkHttpClient client() {
        initialize(null);
        return client;
    }

    public static ANRequest.Builder get(String url) {
        return new ANRequest.Builder("GET", url);
    }

    public static ANRequest.Builder post(String url) {
        return new ANRequest.Builder("POST", url);
    }
}
