package io.mpos.shared.communicationmodules;

import io.mpos.errors.MposError;

/** Hears one operation succeed (with its result, possibly null) or fail. */
public interface SuccessFailureListener {
    void onSuccess(Object result);

    void onFailure(MposError error);
}
