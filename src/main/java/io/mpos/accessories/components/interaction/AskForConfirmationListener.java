/*
 * Receives the key that confirmed a prompt, an error, or an abort.
 */
package io.mpos.accessories.components.interaction;

import io.mpos.errors.MposError;

public interface AskForConfirmationListener {
    void success(ConfirmationKey confirmationKey);

    void failure(MposError mposError);

    void aborted();
}
