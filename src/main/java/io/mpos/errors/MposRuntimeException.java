package io.mpos.errors;

/**
 * An unchecked SDK error that carries its error type.
 */
public class MposRuntimeException extends RuntimeException {
    private final ErrorType errorType;

    public MposRuntimeException(ErrorType errorType, String message) {
        super(message);
        this.errorType = errorType;
    }

    public ErrorType getErrorType() {
        return errorType;
    }

    /** The error this exception carries. */
    public MposError getError() {
        return new io.mpos.shared.errors.DefaultMposError(errorType, getMessage());
    }
}
