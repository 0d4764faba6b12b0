/*
 * Builds one combined success-and-failure listener out of two separate halves, such as two
 * lambdas.
 */
package io.mpos.shared.accessories.modules.listener;

import io.mpos.errors.MposError;

public final class GenericOperationSuccessFailureListenerFactory {
    /**
     * Private, so the class serves only through its static factory method.
     */
    private GenericOperationSuccessFailureListenerFactory() {
    }

    /** One listener made of a success and a failure callback. */
    public static <S, R> GenericOperationSuccessFailureListener<S, R> genericOperationSuccessFailureListener(
            GenericOperationSuccessListener<S, R> success, GenericOperationFailureListener<S> failure) {
        // The anonymous listener forwards each call unchanged to the matching half; neither
        // argument is checked, so a null half throws NullPointerException only when its callback
        // fires.
        return new GenericOperationSuccessFailureListener<S, R>() {
            @Override
            public void onOperationSuccess(S source, R result) {
                success.onOperationSuccess(source, result);
            }

            @Override
            public void onOperationFailure(S source, MposError error) {
                failure.onOperationFailure(source, error);
            }
        };
    }
}
