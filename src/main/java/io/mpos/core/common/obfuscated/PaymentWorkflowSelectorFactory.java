/*
 * Picks and builds the ActionExecutor for one transaction by checking two things in order: whether
 * it is MOTO, then whether it is a refund. Every other type falls through to the card-detecting
 * selector. Each call makes its own TransactionFlowFactory and CardStep displayer, and all
 * workflows built from that call share them. The refund and selector branches pass lambdas instead
 * of built workflows, so a workflow is only constructed when the delegator or selector invokes its
 * builder. The refund delegator's last builder returns the same selector that non-refund
 * transactions get.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.platform.AbstractImageHelper;
import io.mpos.shared.helper.Profiler;
import io.mpos.shared.provider.configuration.Configuration;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.transactions.TransactionType;

import java.util.Locale;

/**
 * Builds the workflow a started charge, pre-authorisation or verification runs: the
 * PaymentWorkflowSelector with card detection and the chip and magstripe workflows, all on one
 * flow factory, prompt displayer and profiler. A MOTO transaction runs the MotoTransactionFlow instead,
 * a refund the workflow RefundWorkflowDelegator picks.
 */
public final class PaymentWorkflowSelectorFactory {

    /**
     * Only the static create method is meant to be used, so the class cannot be instantiated.
     */
    private PaymentWorkflowSelectorFactory() {
    }

    /**
     * The MOTO check runs before the refund check. So a refund for which
     * MotoWorkflows.isMotoTransaction returns true runs MotoTransactionFlow, not the refund
     * delegator.
     */
    public static ActionExecutor create(DefaultTransaction transaction, TransactionProcessor2 transactionProcessor,
                                                 Configuration configuration, Locale locale, AbstractImageHelper imageHelper, Profiler profiler) {
        // One flow factory per call, tied to the caller's profiler. The lambdas below capture it,
        // so workflows built later still use this same instance.
        TransactionFlowFactory flows = new TransactionFlowFactory(profiler);
        // The same CardStep instance fills both displayer parameters of ComponentFactory.create
        // and RefundWorkflowFactory.newInstance in the refund branch.
        PaymentTextDisplayer textDisplayer = new CardStep();
        if (MotoWorkflows.isMotoTransaction(transaction)) {
            // Each workflow gets a new PaymentWorkflowHelper, so no helper state is shared between
            // branches or calls.
            return MotoTransactionFlow_Factory.createWorkflow(transactionProcessor, configuration, locale, transaction, flows, profiler, textDisplayer, new PaymentWorkflowHelper());
        }
        // The final lambda ignores its interfaces and quickChipRefundEnabled arguments and builds
        // the ordinary selector.
        if (transaction.getType() == TransactionType.REFUND) {
            // A refund of an earlier charge: RefundWorkflowDelegator picks the workflow for that charge's card and entry.
            return new RefundWorkflowDelegator(transaction, configuration,
                    () -> PaymentQuickChipIccRefundWorkflowFactory.createWorkflow(transactionProcessor, configuration, locale, transaction, flows, textDisplayer, profiler),
                    recorder -> ComponentFactory.create(transactionProcessor, configuration, locale, transaction, flows, textDisplayer, recorder, profiler, textDisplayer, new PaymentWorkflowHelper()),
                    () -> new UsMagstripeRefundWorkflow(transactionProcessor, configuration, locale, transaction, flows, textDisplayer, profiler),
                    wrapper -> RefundWorkflowFactory.newInstance(transactionProcessor, configuration, locale, transaction, flows, textDisplayer,
                            new PaymentSchemeResolver(), wrapper, profiler, textDisplayer, new PaymentWorkflowHelper()),
                    (interfaces, quickChipRefundEnabled) -> selector(transaction, transactionProcessor, configuration, locale, imageHelper, profiler, flows, textDisplayer));
        }
        // Charges, pre-authorisations, verifications and any other non-MOTO, non-refund type end
        // up here.
        return selector(transaction, transactionProcessor, configuration, locale, imageHelper, profiler, flows, textDisplayer);
    }

    /** Card detection, then the chip or magstripe workflow for the card presented. */
    private static ActionExecutor selector(DefaultTransaction transaction, TransactionProcessor2 transactionProcessor, Configuration configuration, Locale locale,
                                           AbstractImageHelper imageHelper, Profiler profiler, TransactionFlowFactory flows, PaymentTextDisplayer textDisplayer) {
        // Card detection and both magstripe builders are suppliers, so each call on them yields a
        // new workflow. The ICC factory gets suppliers of values captured here, so it always
        // reuses this call's processor, flows and displayer. Every built card workflow gets its
        // own PaymentSchemeResolver.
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
