package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

/** Stand-in for the Fast Android Networking library (see AndroidNetworking): an answer parsed by Gson. */
public interface ParsedRequestListener<T> {
    void onResponse(T response);

    void onError(ANError anError);
}
