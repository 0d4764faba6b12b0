/*
 * Builds transaction processes for one fixed TransactionMode chosen at construction. New
 * transactions and lookups both become CardPresentTransactionProcess instances sharing the
 * factory's accessibility module, delay configuration, profiler and mode. They differ in whether
 * transaction parameters or an existing transaction with its session identifier are supplied.
 * Amendments are offered only in ONLINE mode.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.accessories.parameters.AccessoryParameters;
import io.mpos.errors.ErrorType;
import io.mpos.errors.MposRuntimeException;
import io.mpos.shared.config.DelayConfig;
import io.mpos.shared.helper.Profiler;
import io.mpos.shared.provider.DefaultProvider;
import io.mpos.shared.provider.TransactionLocalRegistrationService;
import io.mpos.shared.transactionprovider.ProcessTracker;
import io.mpos.transactionprovider.AccessoryModule;
import io.mpos.transactionprovider.BasicTransactionProcessListener;
import io.mpos.transactionprovider.DefaultAccessibilityModule;
import io.mpos.transactionprovider.StartableTransactionProcess;
import io.mpos.transactionprovider.TransactionProcessListener;
import io.mpos.transactionprovider.processparameters.TransactionProcessParameters;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.TransactionMode;
import io.mpos.transactions.parameters.TransactionParameters;

/**
 * Card-present processes on the accessory, in one mode (online, or offline: registered in the
 * provider's offline store): from parameters, or carrying on a looked-up transaction.
 */
public class CardPresentProcessFactory implements TransactionProcessFactory {
    private final DefaultProvider provider;
    private final AccessoryModule accessoryModule;
    private final ProcessTracker processTracker;
    private final DefaultAccessibilityModule accessibilityModule;
    private final DelayConfig delayConfig;
    private final Profiler profiler;
    /**
     * Passed to every process built here, and decides whether amendments are allowed.
     */
    private final TransactionMode mode;

    public CardPresentProcessFactory(DefaultProvider provider, AccessoryModule accessoryModule, ProcessTracker processTracker,
                                     DefaultAccessibilityModule accessibilityModule, DelayConfig delayConfig, Profiler profiler, TransactionMode mode) {
        this.provider = provider;
        this.accessoryModule = accessoryModule;
        this.processTracker = processTracker;
        this.accessibilityModule = accessibilityModule;
        this.delayConfig = delayConfig;
        this.profiler = profiler;
        this.mode = mode;
    }

    /**
     * The accessory module and tracker come from the factory's fields here, unlike in
     * createProcess.
     */
    @Override
    public StartableTransactionProcess createTransactionProcess(TransactionParameters transactionParameters, AccessoryParameters accessoryParameters,
                                                                TransactionProcessParameters processParameters, TransactionProcessListener listener) {
        // In createProcess these two positions hold the session identifier and the existing
        // transaction; null here means the process starts a new transaction from
        // transactionParameters.
        return new CardPresentTransactionProcess(provider, mode, accessoryModule, accessibilityModule, processTracker,
                transactionParameters, accessoryParameters, processParameters, listener, null, null, delayConfig, profiler);
    }

    @Override
    public StartableTransactionProcess createAmendTransactionProcess(TransactionParameters transactionParameters, BasicTransactionProcessListener listener) {
        // Online, an amendment is an incremental authorisation of an approved pre-authorisation.
        if (mode == TransactionMode.ONLINE) {
            // The incremental authorisation process gets no accessory module, accessory parameters
            // or mode, only the provider, tracker, parameters, listener and profiler.
            return new IncrementalAuthorizationProcess(provider, processTracker, transactionParameters, listener, profiler);
        }
        // Any other mode throws instead of returning a process, and the message names the mode
        // that was refused.
        throw new MposRuntimeException(ErrorType.INTERNAL_INCONSISTENCY, "amending " + mode + " transactions is not offered");
    }

    @Override
    public StartableTransactionProcess createProcess(Transaction transaction, AccessoryParameters accessoryParameters, AccessoryModule accessoryModule,
                                                     DefaultProvider provider, ProcessTracker processTracker, TransactionLocalRegistrationService localRegistrationService,
                                                     TransactionProcessListener processListener, TransactionProcessParameters processParameters) {
        // Uses the provider, accessory module and tracker passed to this method rather than the
        // factory's own fields. Transaction parameters are null because the looked-up transaction
        // and its session identifier take their place.
        return new CardPresentTransactionProcess(provider, mode, accessoryModule, accessibilityModule, processTracker, null,
                accessoryParameters, processParameters, processListener, transaction.getSessionIdentifier(), transaction, delayConfig, profiler);
    }
}
