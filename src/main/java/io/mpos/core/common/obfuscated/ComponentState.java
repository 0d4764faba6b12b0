/*
 * Records one component's part of an update run: its target version, whether the run updated it,
 * and its configuration items, stored and returned as the same array that was passed in.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.shared.workflows.accessory.ConfigurationItem;

public class ComponentState {
    private String version;
    private boolean enabled;
    private ConfigurationItem[] items;

    public void setVersion(final String version) {
        this.version = version;
    }

    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    public void setItems(final ConfigurationItem[] items) {
        this.items = items;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getVersion() {
        return version;
    }

    public ConfigurationItem[] getItems() {
        return items;
    }
}
