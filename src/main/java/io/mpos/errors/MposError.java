package io.mpos.errors;

/**
 * An error reported by the SDK: its type and a text for the developer.
 */
public interface MposError {
    ErrorType getErrorType();

    String getInfo();

    /** The exception behind the error, if any. */
    Exception getException();

    /** Type and text in one line, for logs. */
    String getDeveloperInfo();
}
