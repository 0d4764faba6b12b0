package com.garrotra.epos_2021.models;

/** The server's error body, {"message": "..."}. */
public class ApiError {
    private String message;

    public String getMessage() {
        return message;
    }
}
