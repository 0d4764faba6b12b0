package io.mpos.core.common.obfuscated;

import io.mpos.accessories.parameters.AccessoryParameters;
import io.mpos.shared.config.DelayConfig;
import io.mpos.shared.helper.Profiler;
import io.mpos.shared.provider.DefaultProvider;
import io.mpos.shared.provider.TransactionLocalRegistrationService;
import io.mpos.shared.transactionprovider.ProcessTracker;
import io.mpos.transactionprovider.AccessoryModule;
import io.mpos.transactionprovider.DefaultAccessibilityModule;
import io.mpos.transactionprovider.StartableTransactionProcess;
import io.mpos.transactionprovider.TransactionProcessListener;
import io.mpos.transactionprovider.processparameters.TransactionProcessParameters;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.TransactionMode;

/** Carries a looked-up transaction on as a card-present payment on the accessory. */
public class CardPresentProcessFactory implements TransactionProcessFactory {
    private final DefaultAccessibilityModule accessibilityModule;
    private final DelayConfig delayConfig;
    private final Profiler profiler;

    public CardPresentProcessFactory(DefaultAccessibilityModule accessibilityModule, DelayConfig delayConfig, Profiler profiler) {
        this.accessibilityModule = accessibilityModule;
        this.delayConfig = delayConfig;
        this.profiler = profiler;
    }

    @Override
    public StartableTransactionProcess createProcess(Transaction transaction, AccessoryParameters accessoryParameters, AccessoryModule accessoryModule,
                                                     DefaultProvider provider, ProcessTracker processTracker, TransactionLocalRegistrationService localRegistrationService,
                                                     TransactionProcessListener processListener, TransactionProcessParameters processParameters) {
        return new CardPresentTransactionProcess(provider, TransactionMode.ONLINE, accessoryModule, accessibilityModule, processTracker, null,
                accessoryParameters, processParameters, processListener, transaction.getSessionIdentifier(), transaction, delayConfig, profiler);
    }
}
