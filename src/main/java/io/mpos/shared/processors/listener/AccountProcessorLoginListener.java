package io.mpos.shared.processors.listener;

import io.mpos.errors.MposError;

/** Hears a sign-in: the merchant's identifier and secret key, or the error. */
public interface AccountProcessorLoginListener {
    void success(String merchantIdentifier, String merchantSecretKey);

    void failure(MposError error);
}
