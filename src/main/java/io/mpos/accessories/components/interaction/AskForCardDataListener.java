/*
 * Receives typed-in card data, an error, or an abort with its reason.
 */
package io.mpos.accessories.components.interaction;

import io.mpos.errors.MposError;

public interface AskForCardDataListener {
    void success(CardData cardData);

    void failure(MposError error);

    void aborted(AbortReason reason);
}
