/*
 * Receives the end of a step run: onCompleted once every step succeeds, or onFailed with the error
 * of the first step that fails.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.errors.MposError;

public interface ProcessStepsListener {
    void onCompleted();
    void onFailed(MposError error);
}
