package io.mpos.shared.accessories.modules;

import java.util.HashMap;
import java.util.Map;

/** Keys the backend hands out for an accessory, by name. */
public class AccessoryKeys {
    private final Map<String, Object> keys = new HashMap<>();

    public Map<String, Object> getKeys() {
        return keys;
    }
}
