/*
 * Static helpers that put a transaction into the MOTO workflow and test for it, either on a
 * transaction or on the parameters a transaction is made from.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.errors.ErrorType;
import io.mpos.errors.MposRuntimeException;
import io.mpos.paymentdetails.PaymentDetailsSource;
import io.mpos.shared.paymentdetails.DefaultPaymentDetails;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.TransactionWorkflowType;
import io.mpos.transactions.parameters.TransactionParameters;

public class MotoWorkflows {
    public static void setMotoWorkflow(Transaction transaction, TransactionParameters transactionParameters) {
        // A null transaction is reported as an internal inconsistency by throwing, not ignored.
        if(transaction == null) {
            throw new MposRuntimeException(ErrorType.INTERNAL_INCONSISTENCY, "Cannot set moto transaction payment details source.");
        }
        // The transaction must be a DefaultTransaction or the cast throws; the workflow
        // configuration is taken from the parameters.
        DefaultTransaction defaultTransaction = (DefaultTransaction) transaction;
        defaultTransaction.setWorkflow(TransactionWorkflowType.MOTO);
        defaultTransaction.setWorkflowConfiguration(transactionParameters.getWorkflowConfiguration());
        // Payment details may not exist yet; only when they do is their source set to MANUAL.
        if (transaction.getPaymentDetails() != null) {
            ((DefaultPaymentDetails) transaction.getPaymentDetails()).setSource(PaymentDetailsSource.MANUAL);
        }
    }

    public static boolean isMotoTransaction(Transaction transaction) {
        // A null transaction counts as not MOTO.
        if (transaction == null) {
            return false;
        }
        DefaultTransaction defaultTransaction = (DefaultTransaction) transaction;
        return defaultTransaction.getWorkflow() == TransactionWorkflowType.MOTO;
    }

    public static boolean isMotoWorkflow(TransactionParameters transactionParameters) {
        // Null parameters count as not MOTO.
        return transactionParameters != null && transactionParameters.getWorkflow() == TransactionWorkflowType.MOTO;
    }
}
