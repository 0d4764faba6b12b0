/*
 * Turns transaction parameters into an unsaved offline DefaultTransaction, or refuses with
 * SDK_FEATURE_NOT_ENABLED when the configuration's processing options don't enable offline
 * processing. The result goes straight to the callback on the calling thread. No identifier or
 * status is set here; OfflineTransactionStarter assigns those when it stores the transaction.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.errors.ErrorType;
import io.mpos.shared.errors.DefaultMposError;
import io.mpos.shared.provider.ProcessingOptions;
import io.mpos.shared.provider.configuration.Configuration;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.transactions.TransactionMode;
import io.mpos.transactions.parameters.TransactionParameters;

/**
 * Sets an offline transaction up from its parameters, when the configuration allows offline
 * transactions. Nothing is stored yet.
 */
public class OfflineAccessoryTransactionStarter {
    private final TransactionParameters parameters;
    private final Configuration configuration;
    private final ResultCallback callback;

    public OfflineAccessoryTransactionStarter(TransactionParameters parameters, Configuration configuration, ResultCallback callback) {
        this.parameters = parameters;
        this.configuration = configuration;
        this.callback = callback;
    }

    @SuppressWarnings("unchecked")
    public void execute() {
        // A configuration with no processing options container counts as the feature being off.
        // The null check comes first so the feature check is never called on null.
        if (configuration.getProcessingOptionsContainer() == null
                || !configuration.getProcessingOptionsContainer().isFeatureEnabled(ProcessingOptions.Feature.OFFLINE_TRANSACTION_PROCESSING)) {
            callback.onFailure(new DefaultMposError(ErrorType.SDK_FEATURE_NOT_ENABLED, "Offline transaction processing feature is not enabled"));
            return;
        }
        DefaultTransaction transaction = new DefaultTransaction(parameters.getAmount(), parameters.getCurrency(), parameters.getType());
        // The mode is set to OFFLINE whatever the parameters hold. The setters that follow copy
        // the parameters unchanged.
        transaction.setMode(TransactionMode.OFFLINE);
        transaction.setWorkflow(parameters.getWorkflow());
        transaction.setSubject(parameters.getSubject());
        transaction.setCustomIdentifier(parameters.getCustomIdentifier());
        transaction.setIncludedTipAmount(parameters.getIncludedTipAmount());
        callback.onSuccess(transaction);
    }
}
