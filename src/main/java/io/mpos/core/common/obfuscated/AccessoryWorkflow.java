package io.mpos.core.common.obfuscated;

/**
 * A workflow that runs on an accessory and can be aborted, by the integrator or by the accessory
 * going away.
 */
public interface AccessoryWorkflow {

    boolean canBeAborted();

    void abort(OperationResultListener abortListener);

    void abortAsResultOfAccessoryDisconnect();
}
