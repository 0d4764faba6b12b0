package io.mpos.core.common.obfuscated;

import io.mpos.errors.MposError;

/** The outcome of a process step: its result code, and the error when it failed. */
public interface ResultHolder {
    ProcessResultCode getStatus();

    MposError getError();
}
