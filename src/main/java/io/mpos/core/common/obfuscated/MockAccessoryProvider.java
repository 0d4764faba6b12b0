/*
 * Stands in for the remote accessory provider in tests. Every request answers its listener with
 * canned success data, some after a short MockDelay wait, and only the whitelist check can report
 * failure. Whitelist sets and processing options come from MockWhitelistStore and
 * MockProcessingOptionsFactory, both driven by the shared MockConfiguration. checkWhitelist and
 * lookupWhitelistedAccessories also write the new processing options into the configuration passed
 * to the constructor. Work runs either on a Bolts background thread through Task.callInBackground
 * or inline on the caller's thread through Task.call, so listeners may fire on either thread.
 */
package io.mpos.core.common.obfuscated;

import bolts.Task;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.errors.ErrorType;
import io.mpos.mock.Breakpoint;
import io.mpos.mock.MockConfiguration;
import io.mpos.mock.MockDelay;
import io.mpos.provider.Provider;
import io.mpos.shared.accessories.AuthenticationChallenge;
import io.mpos.shared.accessories.modules.AccessoryKeys;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessFailureListener;
import io.mpos.shared.accessories.payment.AbstractPaymentAccessory;
import io.mpos.shared.errors.DefaultMposError;
import io.mpos.shared.helper.Helper;
import io.mpos.shared.provider.ProcessingOptionsContainer;
import io.mpos.shared.provider.WhitelistAccessory;
import io.mpos.shared.provider.WhitelistAccessoryRequirement;
import io.mpos.shared.provider.configuration.AbstractConfiguration;
import io.mpos.shared.provider.configuration.Configuration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * {@link AbstractAccessoryProvider} implementation simulating different scenarios / behaviors that
 * might happen for a payment accessory during tests.
 */
public class MockAccessoryProvider extends AbstractAccessoryProvider {
    /**
     * Built from the provider in the constructor. checkWhitelist binds accessories into it, and
     * three methods read the whitelist from it according to the configured whitelist behavior.
     */
    private MockWhitelistStore whitelistStore;
    private MockDelay mockDelay;
    private MockProcessingOptionsFactory processingOptionsFactory;
    private MockConfiguration mockConfiguration;
    private AbstractConfiguration configuration;

    /**
     * Instantiates a new mock accessory provider.
     *
     * @param mockConfiguration the mock configuration
     * @param provider          the provider
     * @param mockDelay         the mock delay
     * @param configuration     the configuration
     */
    public MockAccessoryProvider(MockConfiguration mockConfiguration, Provider provider, MockDelay mockDelay, Configuration configuration) {
        super(provider);
        this.whitelistStore = new MockWhitelistStore(provider);
        this.mockDelay = mockDelay;
        this.processingOptionsFactory = new MockProcessingOptionsFactory();
        this.mockConfiguration = mockConfiguration;
        // Held as AbstractConfiguration because setProcessingOptionsContainer is called on it; the
        // cast throws ClassCastException if some other Configuration implementation is passed in.
        this.configuration = (AbstractConfiguration) configuration;
    }

    /**
     * Runs on a background thread after the short delay. With provisioning behavior SUCCESS it
     * binds the accessory, replaces the configuration's processing options, then reports the
     * whitelist. Any other behavior, including null (the == test then fails), reports
     * ACCESSORY_NOT_WHITELISTED.
     */
    @Override
    public void checkWhitelist(final PaymentAccessory paymentAccessory, final AccessoryWhitelistListener accessoryWhitelistListener) {
        Task.callInBackground(() -> {
            mockDelay.waitDelayShort();

            // if accessory whitelisting for this gateway is set to be not OK, report an error here
            if (mockConfiguration.getGatewayProvisioningBehavior() == MockConfiguration.GatewayProvisioningBehavior.SUCCESS) {
                whitelistStore.bindAccessory(paymentAccessory);

                ProcessingOptionsContainer processingOptionsContainer = processingOptionsFactory.createContainer(mockConfiguration);

                // The options are stored on the configuration before success fires, so the
                // listener already sees the new container.
                configuration.setProcessingOptionsContainer(processingOptionsContainer);

                Set<WhitelistAccessory> whitelistAccessories = whitelistStore.getWhitelistAccessories(mockConfiguration.getWhitelistBehavior());

                accessoryWhitelistListener.success(paymentAccessory, whitelistAccessories);
            } else {
                accessoryWhitelistListener.failure(paymentAccessory, new DefaultMposError(ErrorType.ACCESSORY_NOT_WHITELISTED));
            }
            return null;
        });
    }

    @Override
    public void requestConfiguration(PaymentAccessory paymentAccessory, ConfigurationRequestListener configurationRequestListener) {
        // Bolts' Task.call runs the callable on the calling thread, so this listener fires before
        // requestConfiguration returns, after the delay variant that takes the
        // REQUEST_CONFIGURATION breakpoint.
        Task.call(() -> {
            mockDelay.waitDelayShort(Breakpoint.REQUEST_CONFIGURATION);
            configurationRequestListener.onRequirements(new ArrayList<>());
            return null;
        });
    }

    @Override
    public void requestAccessoryKeys(PaymentAccessory paymentAccessory, AccessoryKeysListener accessoryKeysListener) {
        Task.call(() -> {
            mockDelay.waitDelayShort();
            // A freshly built AccessoryKeys with default contents. requestKeysWithParams answers
            // the same way and ignores its params.
            accessoryKeysListener.onKeys(new AccessoryKeys());
            return null;
        });
    }

    @Override
    public void requestRequirements(PaymentAccessory paymentAccessory, RequirementsListener requirementsListener) {
        Task.call(() -> {
            mockDelay.waitDelayShort();
            // An empty list, so no requirements are ever reported to the caller.
            requirementsListener.onRequirements(new ArrayList<>());
            return null;
        });
    }

    @Override
    public void respondToAuthenticationChallenge(PaymentAccessory accessory, AuthenticationChallenge authenticationChallenge, GenericOperationSuccessFailureListener<PaymentAccessory, byte[]> listener) {
        // Answers synchronously with the same fixed bytes, whatever challenge is given.
        listener.onOperationSuccess(accessory, "foo".getBytes());
    }

    @Override
    public void getUpdateRequirements(PaymentAccessory accessory, GenericOperationSuccessFailureListener<PaymentAccessory, List<WhitelistAccessoryRequirement>> listener) {
        Task.call(() -> {
            mockDelay.waitDelayShort();
            listener.onOperationSuccess(accessory, new ArrayList<>());
            return null;
        });
    }

    @Override
    public void fetchWhitelist(WhitelistCallback callback) {

        // Unlike lookupWhitelistedAccessories, this neither waits nor stores the options in the
        // configuration; it hands the new container to the callback instead.
        Task.callInBackground(() -> {
            ProcessingOptionsContainer processingOptionsContainer = processingOptionsFactory.createContainer(mockConfiguration);

            Set<WhitelistAccessory> whitelistAccessories = whitelistStore.getWhitelistAccessories(mockConfiguration.getWhitelistBehavior());

            callback.onSuccess(whitelistAccessories, processingOptionsContainer);
            return null;
        });

    }

    @Override
    public void lookupWhitelistedAccessories(final GenericOperationSuccessFailureListener<AbstractAccessoryProvider, java.util.Set<WhitelistAccessory>> whitelistedAccessorieslistener) {
        Task.callInBackground(() -> {
            // Follows checkWhitelist's success branch, except that no accessory is bound, there is
            // no failure path, and the provider itself is reported as the source.
            mockDelay.waitDelayShort(Breakpoint.LOOKUP_WHITELISTED_ACCESSORIES);

            ProcessingOptionsContainer processingOptionsContainer = processingOptionsFactory.createContainer(mockConfiguration);

            configuration.setProcessingOptionsContainer(processingOptionsContainer);


            Set<WhitelistAccessory> whitelistAccessories = whitelistStore.getWhitelistAccessories(mockConfiguration.getWhitelistBehavior());

            whitelistedAccessorieslistener.onOperationSuccess(this, whitelistAccessories);
            return null;
        });
    }

    @Override
    public void notifyDone(final AbstractPaymentAccessory payment, UpdateState updateState, final GenericOperationSuccessFailureListener<Void, Void> voidListener) {
        // Completes synchronously with nulls, ignoring the accessory and the update state.
        voidListener.onOperationSuccess(null, null);
    }

    @Override
    public void requestKeysWithParams(Map<String, Object> params, PaymentAccessory accessory, AccessoryKeysListener accessoryKeysListener) {
        Task.call(() -> {
            mockDelay.waitDelayShort();
            accessoryKeysListener.onKeys(new AccessoryKeys());
            return null;
        });
    }

    @Override
    public void acknowledgeChallenge(PaymentAccessory accessory, AuthenticationChallenge authenticationChallenge, GenericOperationSuccessFailureListener<Accessory, Void> listener) {
        listener.onOperationSuccess(accessory, null);
    }

    @Override
    public void getChallengeBytes(PaymentAccessory paymentAccessory, GenericOperationSuccessFailureListener<PaymentAccessory, byte[]> listener) {
        // Synchronously returns the same fixed decoded bytes on every call, for any accessory.
        listener.onOperationSuccess(paymentAccessory, Helper.decodeBase64AsBytes("YW55IGNhcm5hbCBwbGVhc3=="));
    }

}
