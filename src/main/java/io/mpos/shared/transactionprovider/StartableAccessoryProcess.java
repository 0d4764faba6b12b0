package io.mpos.shared.transactionprovider;

import io.mpos.transactionprovider.AccessoryProcess;

/** An accessory process that has been built but not started yet. */
public interface StartableAccessoryProcess extends AccessoryProcess {
    void start();
}
