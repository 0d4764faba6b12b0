/*
 * Joins the success and failure halves into one listener with a shared source type S.
 */
package io.mpos.shared.accessories.modules.listener;

public interface GenericOperationSuccessFailureListener<S, R> extends GenericOperationSuccessListener<S, R>, GenericOperationFailureListener<S> {
}
