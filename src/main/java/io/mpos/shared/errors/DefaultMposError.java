package io.mpos.shared.errors;

import io.mpos.errors.ErrorType;
import io.mpos.errors.MposError;

/**
 * The SDK's own error: an error type with a developer text.
 */
public class DefaultMposError implements MposError {
    private final ErrorType errorType;
    private final String info;

    public DefaultMposError(ErrorType errorType, String info) {
        this.errorType = errorType;
        this.info = info;
    }

    /** An exception (a failed task, a storage failure) as an error of unknown type, its message the text. */
    public DefaultMposError(Exception exception) {
        this(ErrorType.UNKNOWN, exception.getMessage());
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
    public String toString() {
        return "DefaultMposError{" + errorType + ": " + info + "}";
    }
}
