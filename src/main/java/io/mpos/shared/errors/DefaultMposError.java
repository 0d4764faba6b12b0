package io.mpos.shared.errors;

import io.mpos.errors.ErrorType;
import io.mpos.errors.MposError;

/**
 * The SDK's own error: an error type with a developer text.
 */
public class DefaultMposError implements MposError {
    private final ErrorType errorType;
    private final String info;
    private final Exception exception;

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

    @Override
    public Exception getException() {
        return exception;
    }

    @Override
    public String getDeveloperInfo() {
        return errorType + (info != null ? ": " + info : "");
    }

    @Override
    public String toString() {
        return "DefaultMposError{" + errorType + ": " + info + "}";
    }
}
