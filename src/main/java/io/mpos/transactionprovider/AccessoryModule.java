package io.mpos.transactionprovider;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.parameters.AccessoryParameters;

import java.util.List;

/** Connects, updates and disconnects accessories. */
public interface AccessoryModule {
    AccessoryProcess connectToAccessory(AccessoryParameters parameters, AccessoryConnectListener listener);

    AccessoryProcess updateAccessory(Accessory accessory, AccessoryUpdateListener listener);

    AccessoryProcess disconnectFromAccessory(Accessory accessory, AccessoryDisconnectListener2 listener);

    List<Accessory> getConnectedAccessories();
}
