/*
 * Fakes the accessory's system module for tests. getConfiguration, getInformation and initialize
 * answer synchronously with fixed data, while restart and the three set operations answer on a
 * Bolts background thread after a short delay. Each set operation first removes its own entry
 * (CONFIGURATION, FIRMWARE or SOFTWARE) from the update requirement components in the shared
 * MockConfiguration. MockSecurityModule removes SECURITY from the same collection, so a later read
 * of it no longer lists any step already applied.
 */
package io.mpos.core.common.obfuscated;

import bolts.Task;

import io.mpos.accessories.AccessoryType;
import io.mpos.accessories.AccessoryUpdateRequirementComponent;
import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.mock.Breakpoint;
import io.mpos.mock.MockConfiguration;
import io.mpos.mock.MockDelay;
import io.mpos.shared.accessories.modules.AbstractSystemModule;
import io.mpos.shared.accessories.modules.listener.SystemGetConfigurationListener;
import io.mpos.shared.accessories.modules.listener.SystemGetInformationListener;
import io.mpos.shared.accessories.modules.listener.SystemInitializeListener;
import io.mpos.shared.accessories.modules.listener.SystemRestartListener;
import io.mpos.shared.accessories.modules.listener.SystemSetConfigurationListener;
import io.mpos.shared.accessories.modules.listener.SystemSetSoftwareListener;
import io.mpos.shared.provider.WhitelistAccessoryRequirement;
import io.mpos.shared.workflows.accessory.ConfigurationItem;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * {@link AbstractSystemModule} implementation simulating different scenarios / behaviors that
 * might happen for a payment accessory during tests.
 */
public class MockSystemModule extends AbstractSystemModule {

    private final MockConfiguration mockConfiguration;
    private final MockDelay mockDelay;

    /**
     * Instantiates a new mock system module.
     *
     * @param mockConfiguration the mock configuration
     * @param accessory         the accessory
     * @param mockDelay         the mock delay
     */
    public MockSystemModule(MockConfiguration mockConfiguration, PaymentAccessory accessory, MockDelay mockDelay) {
        super(accessory);
        this.mockConfiguration = mockConfiguration;
        this.mockDelay = mockDelay;
    }

    @Override
    public void getConfiguration(SystemGetConfigurationListener listener) {
        final Set<ConfigurationItem> configurationItems = new HashSet<>();
        // Exactly one fixed item, so callers always see a single configuration entry.
        configurationItems.add(new ConfigurationItem("mock", "v1.mock", "#mock", ""));

        listener.success(mAccessory, configurationItems);
    }

    @Override
    public void getInformation(SystemGetInformationListener listener) {
        // Reports AccessoryType.MOCK together with the accessory's own details.
        listener.success(mAccessory, mAccessory.getAccessoryDetails(), AccessoryType.MOCK);
    }

    @Override
    public void initialize(final SystemInitializeListener listener) {
        listener.success(mAccessory);
    }

    @Override
    public void restart(final SystemRestartListener listener) {
        Task.callInBackground(() -> {
            mockDelay.waitDelayShort();

            listener.success(mAccessory);
            return null;
        });
    }

    @Override
    public void setConfiguration(List<WhitelistAccessoryRequirement> accessoryRequirements, final SystemSetConfigurationListener listener) {
        //Remove the CONFIGURATION requirement
        this.mockConfiguration.getUpdateRequirementComponents().remove(AccessoryUpdateRequirementComponent.CONFIGURATION);

        // The removal above happens synchronously, before the delay, so the requirement is already
        // gone while the task waits at the SET_CONFIGURATION breakpoint. Removing an absent entry
        // changes nothing, so repeated calls have the same effect.
        Task.callInBackground(() -> {
            mockDelay.waitDelayShort(Breakpoint.SET_CONFIGURATION);

            // Echoes the requirements it was given; the false flag is passed as a fixed value.
            listener.success(mAccessory, accessoryRequirements, false);
            return null;
        });
    }

    @Override
    public void setFirmware(List<WhitelistAccessoryRequirement> whitelistAccessoryRequirements, final SystemSetSoftwareListener listener) {
        //Remove the FIRMWARE requirement
        this.mockConfiguration.getUpdateRequirementComponents().remove(AccessoryUpdateRequirementComponent.FIRMWARE);
        // Same flow as setConfiguration but with the plain short delay and no breakpoint; the
        // FIRMWARE entry is already removed when this runs.
        Task.callInBackground(() -> {
            mockDelay.waitDelayShort();

            listener.success(mAccessory, whitelistAccessoryRequirements, false);
            return null;
        });
    }

    @Override
    public void setSoftware(List<WhitelistAccessoryRequirement> whitelistAccessoryRequirements, final SystemSetSoftwareListener listener) {
        //Remove the SOFTWARE requirement
        this.mockConfiguration.getUpdateRequirementComponents().remove(AccessoryUpdateRequirementComponent.SOFTWARE);
        // Same flow as setFirmware; SOFTWARE is removed before the delay, so it is gone whether or
        // not the listener has run yet.
        Task.callInBackground(() -> {
            mockDelay.waitDelayShort();

            listener.success(mAccessory, whitelistAccessoryRequirements, false);
            return null;
        });
    }

}
