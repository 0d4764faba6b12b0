package com.androidnetworking.error;

import com.google.gson.Gson;

/**
 * Stand-in for the Fast Android Networking library (see AndroidNetworking): a failed request.
 * The error code is the HTTP status, 0 when no answer came (connection or parse failure).
 */
public class ANError extends Exception {
    private final int errorCode;
    private final String errorBody;

    public ANError(int errorCode, String errorBody, Throwable cause) {
        super(cause != null ? cause.toString() : "HTTP " + errorCode + ": " + errorBody, cause);
        this.errorCode = errorCode;
        this.errorBody = errorBody;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /** The error body parsed by Gson, or null when there is none or it does not parse. */
    public <T> T getErrorAsObject(Class<T> objectClass) {
        try {
            return new Gson().fromJson(errorBody, objectClass);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
