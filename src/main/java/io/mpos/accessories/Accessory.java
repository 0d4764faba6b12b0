package io.mpos.accessories;

import io.mpos.accessories.components.AccessoryComponent;
import io.mpos.accessories.components.AccessoryComponentType;
import io.mpos.accessories.parameters.AccessoryParameters;

import java.util.Locale;

/**
 * A device the SDK works with, such as a card reader.
 */
public interface Accessory {
    Locale getLocale();

    AccessoryConnectionState getConnectionState();

    AccessoryParameters getAccessoryParameters();

    AccessoryDetails getAccessoryDetails();

    /** The component of that type, or null when the accessory has none. */
    AccessoryComponent getAccessoryComponent(AccessoryComponentType type);
}
