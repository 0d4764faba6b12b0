/*
 * Callback for a number entry that reports the entered number, an error or an abort, each with its
 * handler.
 */
package io.mpos.accessories.miura.obfuscated;

import io.mpos.errors.MposError;

public interface NumberCallback {
    void onNumberEntered(ChainHandler handler, String number);

    void onError(ChainHandler handler, MposError error);

    void onAbort(ChainHandler handler);
}
