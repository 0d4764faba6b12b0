package io.mpos.core.common.obfuscated;

import io.mpos.shared.helper.Profiler;
import io.mpos.shared.paymentdetails.PaymentDetailsMagstripeWrapper;
import io.mpos.shared.provider.configuration.Configuration;
import io.mpos.shared.transactions.DefaultTransaction;

import java.util.Locale;

/** The magstripe refund where the processing options ask for the US magstripe workflow: the same steps on the card's plain track data. */
public class UsMagstripeRefundWorkflow extends MagstripeRefundWorkflow {

    public UsMagstripeRefundWorkflow(TransactionProcessor2 transactionProcessor, Configuration configuration, Locale locale, DefaultTransaction transaction,
                                     TransactionFlowFactory fragmentFactory, PaymentTextDisplayer paymentProcessor, Profiler profiler) {
        super(transactionProcessor, configuration, locale, transaction, fragmentFactory, paymentProcessor, new PaymentSchemeResolver(),
                PaymentDetailsMagstripeWrapper::new, profiler, new CardStep(), new PaymentWorkflowHelper());
    }
}
