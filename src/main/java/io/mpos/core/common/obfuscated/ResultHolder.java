package io.mpos.core.common.obfuscated;

import io.mpos.errors.MposError;

/**
 * A process step's result: how it ended, and the error when it failed.
 */
public interface ResultHolder {

    ProcessResultCode getStatus();

    MposError getError();
}
