/*
 * Immutable pair of accessory family and keep-alive flag. The private constructor means it can
 * only be created through Builder. Equality and hashCode both use these two fields.
 */
package io.mpos.accessories.parameters;

import io.mpos.accessories.AccessoryFamily;

import java.util.Objects;

/** Which accessory to connect to, and whether to keep it connected after a transaction. */
public class AccessoryParameters {
    private final AccessoryFamily accessoryFamily;
    private final boolean keepAlive;

    private AccessoryParameters(AccessoryFamily accessoryFamily, boolean keepAlive) {
        this.accessoryFamily = accessoryFamily;
        this.keepAlive = keepAlive;
    }

    public AccessoryFamily getAccessoryFamily() {
        return accessoryFamily;
    }

    public boolean isKeepAlive() {
        return keepAlive;
    }

    @Override
    public boolean equals(Object o) {
        // Also returns false for null. Subclass instances pass this check.
        if (!(o instanceof AccessoryParameters)) {
            return false;
        }
        AccessoryParameters that = (AccessoryParameters) o;
        // The family is compared by identity, which is correct for enum constants.
        return accessoryFamily == that.accessoryFamily && keepAlive == that.keepAlive;
    }

    @Override
    public int hashCode() {
        return Objects.hash(accessoryFamily, keepAlive);
    }

    public static class Builder {
        private final AccessoryFamily accessoryFamily;
        private boolean keepAlive;

        public Builder(AccessoryFamily accessoryFamily) {
            this.accessoryFamily = accessoryFamily;
        }

        /** The mock reader of MOCK mode. */
        public Builder mocked() {
            // Returns a new Builder for MOCK that copies the keep-alive flag set so far. This
            // builder is left unchanged, so the caller must continue with the returned one.
            return new Builder(AccessoryFamily.MOCK).keepAlive(keepAlive);
        }

        public Builder keepAlive(boolean keepAlive) {
            this.keepAlive = keepAlive;
            return this;
        }

        public AccessoryParameters build() {
            return new AccessoryParameters(accessoryFamily, keepAlive);
        }
    }
}
