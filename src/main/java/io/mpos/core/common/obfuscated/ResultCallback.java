package io.mpos.core.common.obfuscated;

import io.mpos.errors.MposError;

/** The result of an asynchronous operation, or why it failed. */
public interface ResultCallback<T> {
/**
 * Receives the result of an asynchronous operation, or the error that stopped it.
 */

    void onSuccess(T result);

    void onFailure(MposError error);
}
