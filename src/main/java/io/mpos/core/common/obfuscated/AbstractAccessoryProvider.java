package io.mpos.core.common.obfuscated;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.provider.Provider;
import io.mpos.shared.accessories.AuthenticationChallenge;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessFailureListener;
import io.mpos.shared.accessories.payment.AbstractPaymentAccessory;
import io.mpos.shared.provider.WhitelistAccessory;
import io.mpos.shared.provider.WhitelistAccessoryRequirement;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The accessory's side of the payment backend: whether a reader is whitelisted, what it must be
 * updated to (firmware, software, configuration, keys), the report of a finished update, and the
 * reader's authentication challenge. One subclass per backend kind (the mock, the unsupported one).
 */
public abstract class AbstractAccessoryProvider {
    protected final Provider provider;

    protected AbstractAccessoryProvider(Provider provider) {
        this.provider = provider;
    }

    public abstract void checkWhitelist(PaymentAccessory accessory, AccessoryWhitelistListener listener);

    /** The whitelist with the processing options, for the offline configuration. */
    public abstract void fetchWhitelist(WhitelistCallback callback);

    /** The whitelist entries of the merchant's readers. */
    public abstract void lookupWhitelistedAccessories(GenericOperationSuccessFailureListener<AbstractAccessoryProvider, Set<WhitelistAccessory>> listener);

    /** The firmware the reader must get. */
    public abstract void getUpdateRequirements(PaymentAccessory accessory, GenericOperationSuccessFailureListener<PaymentAccessory, List<WhitelistAccessoryRequirement>> listener);

    /** The software the reader must get. */
    public abstract void requestRequirements(PaymentAccessory accessory, RequirementsListener listener);

    /** The configuration the reader must get. */
    public abstract void requestConfiguration(PaymentAccessory accessory, ConfigurationRequestListener listener);

    /** Keys made by the backend (key loading). */
    public abstract void requestAccessoryKeys(PaymentAccessory accessory, AccessoryKeysListener listener);

    /** Keys made from the data the reader generated (key generation). */
    public abstract void requestKeysWithParams(Map<String, Object> params, PaymentAccessory accessory, AccessoryKeysListener listener);

    /** Reports what a finished update changed on the reader. */
    public abstract void notifyDone(AbstractPaymentAccessory accessory, UpdateState updateState, GenericOperationSuccessFailureListener<Void, Void> listener);

    /** The bytes that start the reader's authentication challenge. */
    public abstract void getChallengeBytes(PaymentAccessory accessory, GenericOperationSuccessFailureListener<PaymentAccessory, byte[]> listener);

    public abstract void respondToAuthenticationChallenge(PaymentAccessory accessory, AuthenticationChallenge challenge, GenericOperationSuccessFailureListener<PaymentAccessory, byte[]> listener);

    public abstract void acknowledgeChallenge(PaymentAccessory accessory, AuthenticationChallenge challenge, GenericOperationSuccessFailureListener<Accessory, Void> listener);
}
