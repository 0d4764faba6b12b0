package io.mpos.shared.processors.listener;

import io.mpos.errors.MposError;

/** Hears a password reset requested. */
public interface AccountProcessorPasswordResetRequestListener {
    void success();

    void failure(MposError error);
}
