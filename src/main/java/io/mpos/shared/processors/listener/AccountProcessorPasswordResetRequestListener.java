/*
 * Callback for a password reset request: success, or an MposError.
 */
package io.mpos.shared.processors.listener;

import io.mpos.errors.MposError;

public interface AccountProcessorPasswordResetRequestListener {
    void success();

    void failure(MposError error);
}
