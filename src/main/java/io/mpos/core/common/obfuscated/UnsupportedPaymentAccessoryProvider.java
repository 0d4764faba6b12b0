/*
 * Meets the accessory-provider contract by throwing MposRuntimeException with
 * ErrorType.INTERNAL_INCONSISTENCY from every operation it overrides. None of the overridden
 * methods reads its arguments or calls a listener, so callers must catch the runtime exception on
 * their own thread rather than wait for a callback. Only the constructor does work, handing the
 * provider to AbstractAccessoryProvider.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.errors.ErrorType;
import io.mpos.errors.MposRuntimeException;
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
 * Declares no fields; any state lives in AbstractAccessoryProvider.
 */
public class UnsupportedPaymentAccessoryProvider extends AbstractAccessoryProvider {


    public UnsupportedPaymentAccessoryProvider(Provider provider) {
        // Only the provider reaches the base class; nothing else is stored.
        super(provider);
    }

    @Override
    public void checkWhitelist(final PaymentAccessory accessory, final AccessoryWhitelistListener callback) {
        // Whitelist checks fail at once, and AccessoryWhitelistListener is never called.
        throw new MposRuntimeException(ErrorType.INTERNAL_INCONSISTENCY, "Not yet implemented");
    }

    @Override
    public void requestConfiguration(final PaymentAccessory accessory, final ConfigurationRequestListener callback) {
        // The exception comes before any callback, so a caller waiting on
        // ConfigurationRequestListener gets no answer.
        throw new MposRuntimeException(ErrorType.INTERNAL_INCONSISTENCY, "Not yet implemented");
    }

    @Override
    public void requestAccessoryKeys(final PaymentAccessory accessory, final AccessoryKeysListener listener) {
        // Key requests throw whether they come with or without the extra properties map.
        throw new MposRuntimeException(ErrorType.INTERNAL_INCONSISTENCY, "Not yet implemented");
    }


    @Override
    public void requestRequirements(PaymentAccessory accessory, RequirementsListener listener) {
        // The RequirementsListener never receives requirements from this provider.
        throw new MposRuntimeException(ErrorType.INTERNAL_INCONSISTENCY, "Not yet implemented");
    }

    @Override
    public void respondToAuthenticationChallenge(PaymentAccessory accessory, AuthenticationChallenge authenticationChallenge, GenericOperationSuccessFailureListener<PaymentAccessory, byte[]> listener) {
        // Challenge handling throws for responding, acknowledging and fetching challenge bytes
        // alike, so no byte array or completion is delivered.
        throw new MposRuntimeException(ErrorType.INTERNAL_INCONSISTENCY, "Not yet implemented");
    }

    @Override
    public void getUpdateRequirements(PaymentAccessory accessory, GenericOperationSuccessFailureListener<PaymentAccessory, List<WhitelistAccessoryRequirement>> listener) {
        // Update requirements are not computed, and the listener never receives a list.
        throw new MposRuntimeException(ErrorType.INTERNAL_INCONSISTENCY, "Not yet implemented");
    }

    @Override
    public void fetchWhitelist(WhitelistCallback transactionStatusCallback) {
        // Throws instead of calling the WhitelistCallback.
        throw new MposRuntimeException(ErrorType.INTERNAL_INCONSISTENCY, "Not yet implemented");
    }

    @Override
    public void lookupWhitelistedAccessories(GenericOperationSuccessFailureListener<AbstractAccessoryProvider, Set<WhitelistAccessory>> listener) {
        // No set of whitelisted accessories is ever built or returned.
        throw new MposRuntimeException(ErrorType.INTERNAL_INCONSISTENCY, "Not yet implemented");
    }

    @Override
    public void notifyDone(AbstractPaymentAccessory accessory, UpdateState currentState, GenericOperationSuccessFailureListener<Void, Void> listener) {
        // Throws for every UpdateState value, including before any accessory check.
        throw new MposRuntimeException(ErrorType.INTERNAL_INCONSISTENCY, "Not yet implemented");
    }

    @Override
    public void requestKeysWithParams(Map<String, Object> properties, PaymentAccessory accessory, AccessoryKeysListener keyListener) {
        // Throws before the properties map or the accessory is looked at.
        throw new MposRuntimeException(ErrorType.INTERNAL_INCONSISTENCY, "Not yet implemented");
    }

    @Override
    public void acknowledgeChallenge(PaymentAccessory accessory, AuthenticationChallenge authChallenge, GenericOperationSuccessFailureListener<Accessory, Void> upgradeFinishedListener) {
        throw new MposRuntimeException(ErrorType.INTERNAL_INCONSISTENCY, "Not yet implemented");
    }

    @Override
    public void getChallengeBytes(PaymentAccessory accessory, GenericOperationSuccessFailureListener<PaymentAccessory, byte[]> nonceListener) {
        throw new MposRuntimeException(ErrorType.INTERNAL_INCONSISTENCY, "Not yet implemented");
    }
}
