/*
 * Builds card transaction processes by wiring a fresh set of steps around one new ProcessContext
 * per process. createProcess starts from transaction parameters and adds a payment step built from
 * them. createTransactionProcess starts from an existing transaction and has no payment step. Both
 * take the event dispatcher from the provider's platform toolkit and pass on the factory's
 * profiler.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.accessories.parameters.AccessoryParameters;
import io.mpos.platform.EventDispatcher;
import io.mpos.shared.config.DelayConfig;
import io.mpos.shared.helper.Profiler;
import io.mpos.shared.provider.DefaultProvider;
import io.mpos.shared.transactionprovider.DefaultAccessoryModule;
import io.mpos.shared.transactionprovider.ProcessTracker;
import io.mpos.transactionprovider.AccessoryModule;
import io.mpos.transactionprovider.TransactionProcessListener;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.parameters.TransactionParameters;

public class ProcessFactory {

    /**
     * Shared by every process this factory creates.
     */
    private final Profiler profiler;

    public ProcessFactory(Profiler profiler) {
        this.profiler = profiler;
    }

    public CardTransactionProcess createProcess(ProcessTracker processTracker,
                                                DefaultProvider provider,
                                                DefaultAccessoryModule accessoryModule,
                                                TransactionParameters transactionParameters,
                                                AccessoryParameters accessoryParameters,
                                                TransactionProcessListener listener,
                                                DelayConfig delayConfig) {
        // A new context for each call: every step of this process receives this same instance, so
        // whatever they keep there is shared within one process only.
        ProcessContext context = new ProcessContext();
        EventDispatcher eventDispatcher = provider.getPlatformToolkit().getEventDispatcher();

        ConnectToAccessoryStep connectToAccessoryStep = new ConnectToAccessoryStep(provider, accessoryModule, accessoryParameters, context);
        AccessoryStep accessoryStep = new AccessoryStep(accessoryModule, context, new PaymentWorkflowHelper());
        // Only this variant builds a PaymentStep, from the parameters' transaction type and the
        // parameters themselves.
        PaymentStep paymentStep = new PaymentStep(context, transactionParameters.getType(), provider, transactionParameters);
        AbortTransactionStep abortTransactionStep = new AbortTransactionStep(provider, context);
        ExecuteTransactionStep executeTransactionStep = new ExecuteTransactionStep(provider, context);
        // In both variants the delay configuration reaches only the disconnect step.
        DisconnectFromAccessoryStep disconnectFromAccessoryStep = new DisconnectFromAccessoryStep(accessoryParameters, accessoryModule, delayConfig);

        // The process info is derived from the parameters; the transaction-based variant passes
        // the transaction in its place.
        return CardTransactionProcess.createForType(processTracker,
                connectToAccessoryStep,
                accessoryStep,
                paymentStep,
                executeTransactionStep,
                disconnectFromAccessoryStep,
                abortTransactionStep,
                ProcessInfoFactory.create(transactionParameters),
                context,
                eventDispatcher,
                listener,
                profiler);

    }

    /**
     * Accepts any AccessoryModule, while createProcess requires a DefaultAccessoryModule.
     */
    public CardTransactionProcess createTransactionProcess(ProcessTracker processTracker,
                                                           DefaultProvider provider,
                                                           AccessoryModule accessoryModule,
                                                           Transaction transaction,
                                                           AccessoryParameters accessoryParameters,
                                                           TransactionProcessListener listener,
                                                           DelayConfig delayConfig) {

        final ProcessContext context = new ProcessContext();
        final EventDispatcher eventDispatcher = provider.getPlatformToolkit().getEventDispatcher();

        ConnectToAccessoryStep connectToAccessoryStep = new ConnectToAccessoryStep(provider, accessoryModule, accessoryParameters, context);
        AccessoryStep accessoryStep = new AccessoryStep(accessoryModule, context, new PaymentWorkflowHelper());
        AbortTransactionStep abortTransactionStep = new AbortTransactionStep(provider, context);
        ExecuteTransactionStep executeTransactionStep = new ExecuteTransactionStep(provider, context);
        DisconnectFromAccessoryStep disconnectFromAccessoryStep = new DisconnectFromAccessoryStep(accessoryParameters, accessoryModule, delayConfig);

        // The steps come in the same order as in createProcess minus the payment step, with the
        // existing transaction passed in place of the process info.
        return CardTransactionProcess.createForTransaction(processTracker,
                connectToAccessoryStep,
                accessoryStep,
                executeTransactionStep,
                disconnectFromAccessoryStep,
                abortTransactionStep,
                transaction,
                context,
                eventDispatcher,
                listener,
                profiler);
    }

}
