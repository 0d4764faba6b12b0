/*
 * Runs one registration round trip with the provider. It reports the registering state to the
 * status handler, listens for the provider's answer, then asks the provider to register the
 * parameters. Whichever answer arrives detaches the listener, tears the step down and completes
 * the caller's listener with a PaymentResult.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.errors.MposError;
import io.mpos.provider.listener.TransactionRegisterListener;
import io.mpos.shared.provider.DefaultProvider;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.transactionprovider.TransactionProcessDetailsStateDetails;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.TransactionType;
import io.mpos.transactions.parameters.TransactionParameters;

/**
 * Creates the process's transaction: registers the transaction parameters with the provider and
 * hands back the registered transaction (SUCCESS) or the registration error (FAILED).
 */
public class PaymentStep extends AbstractProcessStep {

    private final TransactionType transactionType;
    private final DefaultProvider provider;
    private final TransactionParameters transactionParameters;

    public PaymentStep(ProcessContext processContext, TransactionType transactionType, DefaultProvider provider, TransactionParameters transactionParameters) {
        super("PaymentStep", processContext);
        this.transactionType = transactionType;
        this.provider = provider;
        this.transactionParameters = transactionParameters;
    }

    public void start(CompletionListener<PaymentResult> listener) {
        start();
        processContext.getStatusHandler().updateStateDetails(TransactionProcessDetailsStateDetails.INITIALIZING_TRANSACTION_REGISTERING, transactionType);
        // The listener is added before registerTransaction is called, so an answer delivered
        // during that call is not missed.
        provider.addTransactionRegisterListener(new TransactionRegisterListener() {
            @Override
            public void onTransactionRegisterSuccess(Transaction transaction) {
                // Removing itself first keeps later registrations on the same provider from
                // reaching this finished step.
                provider.removeTransactionRegisterListener(this);
                teardown();
                // The provider's transaction is cast to DefaultTransaction, the type PaymentResult
                // stores.
                listener.completed(new PaymentResult(ProcessResultCode.SUCCESS, (DefaultTransaction) transaction, null));
            }

            @Override
            public void onTransactionRegisterFailure(MposError error) {
                provider.removeTransactionRegisterListener(this);
                teardown();
                // On failure the result carries no transaction, so getResult returns null and the
                // caller must read the error instead.
                listener.completed(new PaymentResult(ProcessResultCode.FAILED, null, error));
            }
        });
        provider.registerTransaction(transactionParameters);
    }

    @Override
    public String toString() {
        return "PaymentStep{transactionType=" + transactionType + '}';
    }

    /** The registered transaction, or the error on failure. */
    public static class PaymentResult extends StepResult {
        private final DefaultTransaction transaction;

        /**
         * status and error are fields inherited from StepResult; only the transaction is kept in
         * this class.
         */
        public PaymentResult(ProcessResultCode status, DefaultTransaction transaction, MposError error) {
            this.status = status;
            this.transaction = transaction;
            this.error = error;
        }

        public DefaultTransaction getResult() {
            return transaction;
        }
    }
}
