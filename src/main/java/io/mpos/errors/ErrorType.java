package io.mpos.errors;

/**
 * Kinds of SDK errors.
 */
public enum ErrorType {
    ACCESSORY_BUSY,
    ACCESSORY_ERROR,
    SDK_RESOURCES_NOT_FOUND,
    // offline mode and its storage
    INTERNAL_INCONSISTENCY,
    PARAMETER_INVALID,
    TRANSACTION_REFERENCE_NOT_FOUND,
    TRANSACTION_BUSY,
    SDK_CONFIGURATION_MISSING,
    SDK_FEATURE_NOT_ENABLED,
    UNKNOWN
}
