/*
 * Records the encryption part of an update run: whether keys were activated, and which encryption
 * types the accessory reported as ready.
 */
package io.mpos.core.common.obfuscated;

import java.util.EnumSet;

public class EncryptionState {

    public enum EncryptionType {
        SRED, PIN, GENERIC
    }

    private boolean enabled;
    private EnumSet<EncryptionType> types;

    public void setTypes(final EnumSet<EncryptionType> types) {
        this.types = types;
    }

    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public EnumSet<EncryptionType> getTypes() {
        return types;
    }

}
