package io.mpos.core.common.obfuscated;

import io.mpos.errors.MposError;

/** The result of an asynchronous operation, or why it failed. */
public interface ResultCallback<T> {
    void onSuccess(T result);

    void onFailure(MposError error);
}
