package io.mpos.errors;

/**
 * Kinds of SDK errors.
 */
public enum ErrorType {
    ACCESSORY_BUSY,
    ACCESSORY_ERROR,
    SDK_RESOURCES_NOT_FOUND
}
