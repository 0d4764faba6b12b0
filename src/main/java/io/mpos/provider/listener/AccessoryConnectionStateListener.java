/*
 * Callbacks for connecting, cancelling a connection and disconnecting an accessory, each with a
 * success and a failure case.
 */
package io.mpos.provider.listener;

import io.mpos.accessories.Accessory;
import io.mpos.errors.MposError;

/** Hears accessories connect and disconnect. */
public interface AccessoryConnectionStateListener {
    void onAccessoryConnectSuccess(Accessory accessory);

    void onAccessoryCancelConnectSuccess(Accessory accessory);

    void onAccessoryCancelConnectFailure(Accessory accessory, MposError error);

    /**
     * Unlike the other failures, a failed connect carries no accessory, only the error.
     */
    void onAccessoryConnectFailure(MposError error);

    void onAccessoryDisconnectSuccess(Accessory accessory);

    void onAccessoryDisconnectFailure(Accessory accessory, MposError error);
}
