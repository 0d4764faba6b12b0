/*
 * Callback for a login: the merchant's identifier and secret key on success, or an MposError.
 */
package io.mpos.shared.processors.listener;

import io.mpos.errors.MposError;

public interface AccountProcessorLoginListener {
    void success(String merchantIdentifier, String merchantSecretKey);

    void failure(MposError error);
}
