package io.mpos.accessories.miura.obfuscated;

import io.mpos.errors.MposError;

/**
 * The owner of a chain handler; told when its handler is done.
 */
public interface ChainHandlerOwner {
    void onHandlerCompleted(ChainHandler handler);

    void onHandlerFailed(ChainHandler handler, MposError error);
}
