/*
 * Answers whitelist questions about payment readers by initializing the reader at the backend and
 * then reading the configuration the provider holds afterwards. checkWhitelist must run first: it
 * records the reader in the shared volatile field that fetchWhitelist and
 * lookupWhitelistedAccessories reuse, and both fail until that field is set. Each whitelist call
 * goes through initializeTerminal, which turns the processor's listener into two consumers. Every
 * update, key and authentication request answers at once through its listener's failure path with
 * an error built by unsupported, without reaching the backend.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.AccessoryDetails;
import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.errors.ErrorType;
import io.mpos.errors.MposError;
import io.mpos.provider.Provider;
import io.mpos.shared.accessories.AdditionalAccessoryCapabilities;
import io.mpos.shared.accessories.AuthenticationChallenge;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessFailureListener;
import io.mpos.shared.accessories.payment.AbstractPaymentAccessory;
import io.mpos.shared.errors.DefaultMposError;
import io.mpos.shared.provider.DefaultProvider;
import io.mpos.shared.provider.WhitelistAccessory;
import io.mpos.shared.provider.WhitelistAccessoryRequirement;
import io.mpos.shared.provider.configuration.AbstractConfiguration;
import io.mpos.shared.util.Pair;
import io.mpos.transactions.Transaction;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

/**
 * {@link AbstractAccessoryProvider} of the payment backend: the whitelist comes from the backend
 * through the provider's transaction processor, whose terminal initialization puts the merchant's
 * whitelist and processing options into the provider's configuration. The backend serves readers no
 * firmware, software, configuration or keys, takes no update report and answers no authentication
 * challenge: those fail with INTERNAL_INCONSISTENCY.
 */
public class BackendAccessoryProvider extends AbstractAccessoryProvider {
    /** The reader last checked: the terminal the whitelist lookups initialize. */
    private volatile AccessoryDetails terminal;

    public BackendAccessoryProvider(Provider provider) {
        super(provider);
    }

    /** Initializes the terminal at the backend, then answers from the configuration it refreshed. */
    private void initializeTerminal(AccessoryDetails details, Consumer<AbstractConfiguration> success, Consumer<MposError> failure) {
        // The cast requires the provider given to the constructor to be a DefaultProvider; any
        // other Provider fails here with a ClassCastException.
        DefaultProvider backend = (DefaultProvider) provider;
        backend.getTransactionProcessor().initializeTerminal(details.getSerialNumber(), details.getType(), new AccessoryOperationListener() {
            @Override
            public void success(String identifier, Transaction transaction, AdditionalAccessoryCapabilities capabilities) {
                // The identifier, transaction and capabilities are ignored; only the
                // configuration, read after initialization succeeded, is handed on.
                success.accept(backend.getConfiguration());
            }

            @Override
            public void failure(String identifier, MposError error) {
                failure.accept(error);
            }
        });
    }

    /** The reader is whitelisted when the backend's whitelist names its model. */
    @Override
    public void checkWhitelist(PaymentAccessory accessory, AccessoryWhitelistListener listener) {
        // Stored before the backend call, so a later fetchWhitelist or
        // lookupWhitelistedAccessories uses this reader even if this check fails.
        terminal = accessory.getAccessoryDetails();
        initializeTerminal(terminal, configuration -> {
            Pair<Set<WhitelistAccessory>, MposError> entries = configuration.getWhitelistAccessoryForAccessory((AbstractPaymentAccessory) accessory);
            // An error in the pair wins: the entries are passed on only when the second element is
            // null.
            if (entries.getSecond() != null) {
                listener.failure(accessory, entries.getSecond());
            } else {
                listener.success(accessory, entries.getFirst());
            }
        }, error -> listener.failure(accessory, error));
    }

    @Override
    public void fetchWhitelist(WhitelistCallback callback) {
        // Reads the volatile field once, so the null check and the call below see the same reader
        // even if checkWhitelist runs meanwhile.
        AccessoryDetails details = terminal;
        if (details == null) {
            callback.onError(new DefaultMposError(ErrorType.INTERNAL_INCONSISTENCY, "No reader was checked yet"));
            return;
        }
        // Hands on both the whitelist entries and the processing options from the refreshed
        // configuration.
        initializeTerminal(details, configuration -> callback.onSuccess(configuration.getWhitelistAccessories(), configuration.getProcessingOptionsContainer()),
                callback::onError);
    }

    @Override
    public void lookupWhitelistedAccessories(GenericOperationSuccessFailureListener<AbstractAccessoryProvider, Set<WhitelistAccessory>> listener) {
        AccessoryDetails details = terminal;
        if (details == null) {
            listener.onOperationFailure(this, new DefaultMposError(ErrorType.INTERNAL_INCONSISTENCY, "No reader was checked yet"));
            return;
        }
        initializeTerminal(details, configuration -> listener.onOperationSuccess(this, configuration.getWhitelistAccessories()),
                error -> listener.onOperationFailure(this, error));
    }

    /**
     * Builds the failure for each request this backend cannot serve; for example,
     * unsupported("keys") gives the message The backend serves no keys.
     */
    private static MposError unsupported(String what) {
        return new DefaultMposError(ErrorType.INTERNAL_INCONSISTENCY, "The backend serves no " + what);
    }

    @Override
    public void getUpdateRequirements(PaymentAccessory accessory, GenericOperationSuccessFailureListener<PaymentAccessory, List<WhitelistAccessoryRequirement>> listener) {
        // Fails at once for any accessory, passing the accessory back as the failure's subject.
        listener.onOperationFailure(accessory, unsupported("firmware"));
    }

    @Override
    public void requestRequirements(PaymentAccessory accessory, RequirementsListener listener) {
        listener.onFailure(unsupported("software"));
    }

    @Override
    public void requestConfiguration(PaymentAccessory accessory, ConfigurationRequestListener listener) {
        listener.onFailure(unsupported("configuration"));
    }

    @Override
    public void requestAccessoryKeys(PaymentAccessory accessory, AccessoryKeysListener listener) {
        listener.onFailure(unsupported("keys"));
    }

    @Override
    public void requestKeysWithParams(Map<String, Object> params, PaymentAccessory accessory, AccessoryKeysListener listener) {
        // The call fails in the same way as requestAccessoryKeys.
        listener.onFailure(unsupported("keys"));
    }

    @Override
    public void notifyDone(AbstractPaymentAccessory accessory, UpdateState updateState, GenericOperationSuccessFailureListener<Void, Void> listener) {
        // No accessory subject is passed: the listener's subject type is Void, so null is its only
        // possible value.
        listener.onOperationFailure(null, unsupported("update reports"));
    }

    @Override
    public void getChallengeBytes(PaymentAccessory accessory, GenericOperationSuccessFailureListener<PaymentAccessory, byte[]> listener) {
        // The three authentication methods fail the same way, so a reader that needs a challenge
        // answered cannot authenticate through this provider.
        listener.onOperationFailure(accessory, unsupported("authentication"));
    }

    @Override
    public void respondToAuthenticationChallenge(PaymentAccessory accessory, AuthenticationChallenge challenge, GenericOperationSuccessFailureListener<PaymentAccessory, byte[]> listener) {
        listener.onOperationFailure(accessory, unsupported("authentication"));
    }

    @Override
    public void acknowledgeChallenge(PaymentAccessory accessory, AuthenticationChallenge challenge, GenericOperationSuccessFailureListener<Accessory, Void> listener) {
        listener.onOperationFailure(accessory, unsupported("authentication"));
    }
}
