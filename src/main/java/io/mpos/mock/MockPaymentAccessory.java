/*
 * Assembles the mock reader of MOCK mode from a MockConfiguration and a MockDelay. The constructor
 * gives it fixed details of type MOCK and READY encryption states. It fills each module slot of
 * AbstractPaymentAccessory with a Mock module and adds five Mock components, each built with the
 * configuration. getComponentsToUpdate reads the configuration on each call, and both getters
 * return the objects passed in.
 */
package io.mpos.mock;

import io.mpos.accessories.AccessoryDetails;
import io.mpos.accessories.AccessoryType;
import io.mpos.accessories.AccessoryUpdateRequirementComponent;
import io.mpos.core.common.obfuscated.MockBarcodeScannerComponent;
import io.mpos.core.common.obfuscated.MockCardProcessingModule;
import io.mpos.core.common.obfuscated.MockInteractionComponent;
import io.mpos.core.common.obfuscated.MockInteractionModule;
import io.mpos.core.common.obfuscated.MockLogModule;
import io.mpos.core.common.obfuscated.MockMotoComponent;
import io.mpos.core.common.obfuscated.MockNotificationDisplayModule;
import io.mpos.core.common.obfuscated.MockPrinterComponent;
import io.mpos.core.common.obfuscated.MockSecurityModule;
import io.mpos.core.common.obfuscated.MockStatusModule;
import io.mpos.core.common.obfuscated.MockSystemModule;
import io.mpos.core.common.obfuscated.MockTippingComponent;
import io.mpos.shared.accessories.EncryptionDetails;
import io.mpos.shared.accessories.EncryptionDetailsState;
import io.mpos.shared.accessories.payment.AbstractPaymentAccessory;
import io.mpos.shared.config.DelayConfig;

import java.util.Locale;

/**
 * The mock reader of MOCK mode: a payment accessory made of the SDK's Mock* modules, which read a
 * simulated card, ask for PIN, signature, application, currency and tip, and print, as its
 * MockConfiguration says, after the delays of its MockDelay.
 */
public class MockPaymentAccessory extends AbstractPaymentAccessory {
    private final MockConfiguration configuration;
    private final MockDelay delay;

    /**
     * The locale goes to the base accessory; the configuration and delay are passed on to the
     * modules and components built below.
     */
    public MockPaymentAccessory(MockConfiguration configuration, MockDelay delay, Locale locale) {
        super(locale);
        this.configuration = configuration;
        this.delay = delay;
        // Fixed details with accessory type MOCK, then all four encryption states set to READY.
        setAccessoryDetails(new AccessoryDetails("Mock", "1.0.0", "1.0.0", "MOCK-0001", AccessoryType.MOCK));
        setEncryptionDetails(new EncryptionDetails(EncryptionDetailsState.READY, EncryptionDetailsState.READY, EncryptionDetailsState.READY, EncryptionDetailsState.READY));
        // The display, status and log modules get only this accessory; the card processing and
        // system modules also take the delay, and the interaction and security modules the
        // configuration.
        displayModule = new MockNotificationDisplayModule(this);
        cardProcessingModule = new MockCardProcessingModule(configuration, this, delay);
        interactionModule = new MockInteractionModule(configuration, this);
        securityModule = new MockSecurityModule(configuration, this);
        systemModule = new MockSystemModule(configuration, this, delay);
        statusModule = new MockStatusModule(this);
        logModule = new MockLogModule(this);
        // The tipping component is handed the long delay's length in milliseconds, not the
        // MockDelay itself.
        addAccessoryComponent(new MockTippingComponent(configuration, delay.getLongMillis()));
        addAccessoryComponent(new MockPrinterComponent(configuration, delay));
        // The barcode scanner also gets a new DelayConfig of its own.
        addAccessoryComponent(new MockBarcodeScannerComponent(configuration, delay, new DelayConfig()));
        addAccessoryComponent(new MockMotoComponent(configuration, delay));
        addAccessoryComponent(new MockInteractionComponent(configuration, delay));
    }

    /** The mock reader's out-of-date parts are those its configuration lists. */
    @Override
    public Iterable<AccessoryUpdateRequirementComponent> getComponentsToUpdate() {
        // The set is returned as held at call time, so editing it in the configuration changes
        // what later calls return.
        return configuration.getUpdateRequirementComponents();
    }

    /** The mock backend hands out the mock reader's keys. */
    @Override
    public EncryptionKeyInjectionStrategy getEncryptionKeyInjectionStrategy() {
        return EncryptionKeyInjectionStrategy.KEY_LOADING;
    }

    public MockConfiguration getConfiguration() {
        return configuration;
    }

    public MockDelay getDelay() {
        return delay;
    }
}
