package io.mpos.shared.transactionprovider;

import io.mpos.accessories.parameters.AccessoryParameters;
import io.mpos.core.common.obfuscated.CardPresentTransactionProcess;
import io.mpos.errors.ErrorType;
import io.mpos.errors.MposRuntimeException;
import io.mpos.shared.config.DelayConfig;
import io.mpos.shared.helper.Profiler;
import io.mpos.shared.provider.DefaultProvider;
import io.mpos.transactionprovider.AccessoryModule;
import io.mpos.transactionprovider.DefaultAccessibilityModule;
import io.mpos.transactionprovider.TransactionProcess;
import io.mpos.transactionprovider.TransactionProcessListener;
import io.mpos.transactionprovider.TransactionProvider;
import io.mpos.transactionprovider.processparameters.TransactionProcessParameters;
import io.mpos.transactions.TransactionMode;
import io.mpos.transactions.parameters.TransactionParameters;

/** Starts card-present transaction processes on the provider, one at a time. */
public class DefaultTransactionProvider implements TransactionProvider {
    private final DefaultProvider provider;
    private final DefaultAccessoryModule accessoryModule;
    private final DefaultAccessibilityModule accessibilityModule;
    private final ProcessTracker processTracker = new ProcessTracker();
    private final DelayConfig delayConfig;
    private final Profiler profiler;

    public DefaultTransactionProvider(DefaultProvider provider, DefaultAccessoryModule accessoryModule, DefaultAccessibilityModule accessibilityModule,
                                      DelayConfig delayConfig, Profiler profiler) {
        this.provider = provider;
        this.accessoryModule = accessoryModule;
        this.accessibilityModule = accessibilityModule;
        this.delayConfig = delayConfig;
        this.profiler = profiler;
    }

    public DefaultProvider getProvider() {
        return provider;
    }

    @Override
    public TransactionProcess startTransaction(TransactionParameters transactionParameters, AccessoryParameters accessoryParameters,
                                               TransactionProcessParameters processParameters, TransactionProcessListener listener) {
        return start(transactionParameters, null, accessoryParameters, processParameters, listener);
    }

    @Override
    public TransactionProcess startTransaction(TransactionParameters transactionParameters, AccessoryParameters accessoryParameters, TransactionProcessListener listener) {
        return start(transactionParameters, null, accessoryParameters, null, listener);
    }

    @Override
    public TransactionProcess startTransaction(String sessionIdentifier, AccessoryParameters accessoryParameters, TransactionProcessListener listener) {
        return start(null, sessionIdentifier, accessoryParameters, null, listener);
    }

    /** A second card process while one runs is refused (TRANSACTION_BUSY). */
    private TransactionProcess start(TransactionParameters transactionParameters, String sessionIdentifier, AccessoryParameters accessoryParameters,
                                     TransactionProcessParameters processParameters, TransactionProcessListener listener) {
        if (processTracker.isCardProcessOngoing()) {
            throw new MposRuntimeException(ErrorType.TRANSACTION_BUSY, "another transaction is running");
        }
        CardPresentTransactionProcess process = new CardPresentTransactionProcess(provider, TransactionMode.ONLINE, accessoryModule, accessibilityModule,
                processTracker, transactionParameters, accessoryParameters, processParameters, listener, sessionIdentifier, null, delayConfig, profiler);
        process.start();
        return process;
    }

    @Override
    public AccessoryModule getAccessoryModule() {
        return accessoryModule;
    }
}
