/*
 * Text checks: null or whitespace-only text counts as empty.
 */
package com.garrotra.epos_2021.comman;

public class Validators {

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }
}
