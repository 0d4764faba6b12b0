package io.mpos.shared.errors;

import io.mpos.errors.ErrorType;
import io.mpos.errors.MposError;

/**
 * The SDK's own error: an error type with a developer text.
 */
public class DefaultMposError implements MposError {
    private final ErrorType errorType;
    private final String info;
    private Exception exception;

    public DefaultMposError(ErrorType errorType, String info) {
        this.errorType = errorType;
        this.info = info;
    }

    @Override
    public ErrorType getErrorType() {
        return errorType;
    }

    @Override
    public String getInfo() {
        return info;
    }

    @Override
    public Exception getException() {
        return exception;
    }

    /** Keeps the exception that caused this error (the first one added is kept as the cause). */
    public void add(Exception exception) {
        if (this.exception == null) this.exception = exception;
        else this.exception.addSuppressed(exception);
    }

    @Override
    public String toString() {
        return "DefaultMposError{" + errorType + ": " + info + "}";
    }
}
