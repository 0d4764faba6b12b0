/*
 * Callback that reports either plain success or failure with an error.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.errors.MposError;

public interface OperationResultListener {
    void success();
    void failure(MposError e);
}
