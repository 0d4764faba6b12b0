/*
 * Success half of a generic operation callback: the source S and its result R.
 */
package io.mpos.shared.accessories.modules.listener;

public interface GenericOperationSuccessListener<S, R> {
    void onOperationSuccess(S source, R result);
}
