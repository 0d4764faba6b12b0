/*
 * Receives an entered number as text, an error, a skip, or an abort.
 */
package io.mpos.accessories.components.interaction;

import io.mpos.errors.MposError;

public interface AskForNumberListener {
    void success(String number);

    void failure(MposError mposError);

    void skip();

    void aborted(AbortReason reason);
}
