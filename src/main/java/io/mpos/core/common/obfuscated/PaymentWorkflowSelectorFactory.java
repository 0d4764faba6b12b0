package io.mpos.core.common.obfuscated;

import io.mpos.platform.AbstractImageHelper;
import io.mpos.shared.helper.Profiler;
import io.mpos.shared.provider.configuration.Configuration;
import io.mpos.shared.transactions.DefaultTransaction;

import java.util.Locale;

/**
 * Builds the workflow a started charge, pre-authorisation or verification runs: the
 * PaymentWorkflowSelector with card detection and the chip and magstripe workflows, all on one
 * flow factory, prompt displayer and profiler. A MOTO transaction runs the MotoTransactionFlow instead.
 */
public final class PaymentWorkflowSelectorFactory {

    private PaymentWorkflowSelectorFactory() {
    }

    public static ActionExecutor create(DefaultTransaction transaction, TransactionProcessor2 transactionProcessor,
                                                 Configuration configuration, Locale locale, AbstractImageHelper imageHelper, Profiler profiler) {
        TransactionFlowFactory flows = new TransactionFlowFactory(profiler);
        PaymentTextDisplayer textDisplayer = new CardStep();
        if (MotoWorkflows.isMotoTransaction(transaction)) {
            return CardPaymentWorkflowFactory2.createWorkflow(transactionProcessor, configuration, locale, transaction, flows, profiler, textDisplayer, new PaymentWorkflowHelper());
        }
        return new PaymentWorkflowSelector(transaction, configuration,
                () -> new DetectCardWorkflow(transactionProcessor, configuration, locale, transaction, flows, profiler),
                new IccCardPaymentWorkflowFactory(() -> transactionProcessor, () -> configuration, () -> locale, () -> transaction,
                        () -> flows, () -> imageHelper, () -> textDisplayer, () -> profiler),
                () -> CardPaymentWorkflowFactory.newInstance(transactionProcessor, configuration, locale, transaction, flows, imageHelper,
                        new PaymentSchemeResolver(), profiler, textDisplayer),
                () -> new PaymentUsMagstripeChargeWorkflow(transactionProcessor, configuration, locale, transaction, flows, imageHelper,
                        new PaymentSchemeResolver(), profiler));
    }
}
