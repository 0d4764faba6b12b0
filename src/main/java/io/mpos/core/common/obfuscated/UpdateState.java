/*
 * Groups the per-run results for firmware, software, configuration and encryption, which the
 * update workflow fills step by step and passes to the accessory provider at the end. Each part
 * stays null until set; the workflow's start method sets all four.
 */
package io.mpos.core.common.obfuscated;

public class UpdateState {

    private EncryptionState encryptionState;
    private ComponentState firmware;
    private ComponentState software;
    private ComponentState configuration;

    public EncryptionState getEncryptionState() {
        return encryptionState;
    }

    public void setFirmware(final ComponentState firmware) {
        this.firmware = firmware;
    }

    public void setEncryptionState(final EncryptionState encryptionState) {
        this.encryptionState = encryptionState;
    }

    public ComponentState getFirmware() {
        return firmware;
    }

    public void setSoftware(final ComponentState software) {
        this.software = software;
    }

    public ComponentState getSoftware() {
        return software;
    }

    public void setConfiguration(final ComponentState configuration) {
        this.configuration = configuration;
    }

    public ComponentState getConfiguration() {
        return configuration;
    }
}
