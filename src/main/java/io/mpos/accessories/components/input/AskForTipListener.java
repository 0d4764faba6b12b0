/*
 * Callback for a tip prompt: the amount, an error, or cancel.
 */
package io.mpos.accessories.components.input;

import io.mpos.errors.MposError;

import java.math.BigDecimal;

public interface AskForTipListener {
    void success(BigDecimal tipAmount);

    void failure(MposError error);

    void cancel();
}
