/*
 * Checked exception for storage operations that pairs a message with a StorageErrorType, so
 * callers can branch on the kind of failure without parsing the text.
 */
package io.mpos.core.common.obfuscated;

public class StorageException extends Exception {
    private final StorageErrorType errorType;

    public StorageException(StorageErrorType errorType, String detailMessage) {
        super(detailMessage);
        this.errorType = errorType;
    }

    public StorageErrorType getErrorType() {
        return errorType;
    }

    public enum StorageErrorType {
        INVALID_PARAMETER,
        NOT_FOUND,
        INSERT_FAILED,
        READ_FAILED,
        UPDATE_FAILED,
        DELETE_FAILED
    }
}
