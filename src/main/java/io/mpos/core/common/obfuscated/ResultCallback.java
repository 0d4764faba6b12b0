package io.mpos.core.common.obfuscated;

import io.mpos.errors.MposError;

/**
 * The outcome of an asynchronous operation: its value or its error.
 */
public interface ResultCallback<T> {
    void onSuccess(T result);

    void onFailure(MposError error);
}
