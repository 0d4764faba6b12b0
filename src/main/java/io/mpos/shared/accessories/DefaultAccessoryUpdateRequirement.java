/*
 * Holds a requirement status and the set of components it covers, and both can change after
 * construction. affects answers from that set, and the add and remove methods edit it in place.
 */
package io.mpos.shared.accessories;

import io.mpos.accessories.AccessoryUpdateRequirement;
import io.mpos.accessories.AccessoryUpdateRequirementComponent;
import io.mpos.accessories.AccessoryUpdateRequirementStatus;

import java.util.EnumSet;

/**
 * The update requirement the check builds and the update works off: each finished update step
 * removes its component.
 */
public class DefaultAccessoryUpdateRequirement implements AccessoryUpdateRequirement {
    private AccessoryUpdateRequirementStatus status;
    private final EnumSet<AccessoryUpdateRequirementComponent> components;

    public DefaultAccessoryUpdateRequirement(AccessoryUpdateRequirementStatus status, EnumSet<AccessoryUpdateRequirementComponent> components) {
        this.status = status;
        // The set passed in is kept, not copied. Later add and remove calls therefore change the
        // caller's set, and the caller's own changes show here.
        this.components = components;
    }

    @Override
    public AccessoryUpdateRequirementStatus getUpdateRequirementStatus() {
        return status;
    }

    public void setAccessoryUpdateRequirementStatus(AccessoryUpdateRequirementStatus status) {
        this.status = status;
    }

    @Override
    public boolean affects(AccessoryUpdateRequirementComponent component) {
        return components.contains(component);
    }

    public void addRequiredComponent(AccessoryUpdateRequirementComponent component) {
        // EnumSet ignores duplicates, so adding a component that is already present changes
        // nothing. Removing one that is absent also does nothing.
        components.add(component);
    }

    public void removeRequiredComponent(AccessoryUpdateRequirementComponent component) {
        components.remove(component);
    }

    @Override
    public String toString() {
        // EnumSet prints its elements in declaration order inside square brackets, after the
        // status and a space.
        return status + " " + components;
    }
}
