/*
 * Failure half of a generic operation callback, typed by the source S.
 */
package io.mpos.shared.accessories.modules.listener;

import io.mpos.errors.MposError;

public interface GenericOperationFailureListener<S> {
    void onOperationFailure(S source, MposError error);
}
