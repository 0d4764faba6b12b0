/*
 * Base for a reader's system operations. Subclasses read information and configuration,
 * initialize, restart, and apply configuration, firmware or software. Each operation reports
 * through its own listener.
 */
package io.mpos.shared.accessories.modules;

import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.shared.accessories.modules.listener.SystemGetConfigurationListener;
import io.mpos.shared.accessories.modules.listener.SystemGetInformationListener;
import io.mpos.shared.accessories.modules.listener.SystemInitializeListener;
import io.mpos.shared.accessories.modules.listener.SystemRestartListener;
import io.mpos.shared.accessories.modules.listener.SystemSetConfigurationListener;
import io.mpos.shared.accessories.modules.listener.SystemSetSoftwareListener;
import io.mpos.shared.provider.WhitelistAccessoryRequirement;

import java.util.List;

/** Details, configuration, software and restarts of a payment accessory. */
public abstract class AbstractSystemModule {
    protected final PaymentAccessory mAccessory;

    public AbstractSystemModule(PaymentAccessory accessory) {
        this.mAccessory = accessory;
    }

    public abstract void getConfiguration(SystemGetConfigurationListener listener);

    public abstract void getInformation(SystemGetInformationListener listener);

    public abstract void initialize(SystemInitializeListener listener);

    public abstract void restart(SystemRestartListener listener);

    /**
     * Configuration, firmware and software all take the same list of whitelist requirements to
     * apply.
     */
    public abstract void setConfiguration(List<WhitelistAccessoryRequirement> requirements, SystemSetConfigurationListener listener);

    /**
     * Firmware and software updates share one listener type, SystemSetSoftwareListener.
     */
    public abstract void setFirmware(List<WhitelistAccessoryRequirement> requirements, SystemSetSoftwareListener listener);

    public abstract void setSoftware(List<WhitelistAccessoryRequirement> requirements, SystemSetSoftwareListener listener);
}
