package io.mpos.core.common.obfuscated;

import io.mpos.errors.MposError;

/**
 * Receives the result of an asynchronous operation, or the error that stopped it.
 */
public interface ResultCallback<T> {

    void onSuccess(T result);

    void onFailure(MposError error);
}
