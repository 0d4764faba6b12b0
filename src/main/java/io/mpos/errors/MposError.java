package io.mpos.errors;

/**
 * An error reported by the SDK: its type and a text for the developer.
 */
public interface MposError {
    ErrorType getErrorType();

    String getInfo();

    /** The exception behind the error, if one was caught. */
    Exception getException();
}
