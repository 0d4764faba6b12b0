package io.mpos.transactionprovider;

/** Hears an accessory process: (process, accessory, AccessoryProcessDetails). */
public interface AccessoryDisconnectListener2 {
    void onStatusChanged(Object process, Object accessory, Object details);

    void onCompleted(Object process, Object accessory, Object details);
}
