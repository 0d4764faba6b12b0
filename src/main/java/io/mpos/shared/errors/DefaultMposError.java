package io.mpos.shared.errors;

import io.mpos.errors.ErrorType;
import io.mpos.errors.MposError;

/**
 * The SDK's own error: an error type with a developer text.
 */
public class DefaultMposError implements MposError {
    private final ErrorType errorType;
    private String info;
    private Exception exception;

    public DefaultMposError(ErrorType errorType, String info) {
        this.errorType = errorType;
        this.info = info;
        this.exception = null;
    }

    public DefaultMposError(ErrorType errorType) {
        this(errorType, null);
    }

    /** An unexpected exception, e.g. from a failed background task: INTERNAL_INCONSISTENCY. */
    public DefaultMposError(Exception exception) {
        this.errorType = ErrorType.INTERNAL_INCONSISTENCY;
        this.info = exception != null ? exception.getMessage() : null;
        this.exception = exception;
    }

    @Override
    public ErrorType getErrorType() {
        return errorType;
    }

    @Override
    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    @Override
    public Exception getException() {
        return exception;
    }

    @Override
    public String getDeveloperInfo() {
        return errorType + (info != null ? ": " + info : "");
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
