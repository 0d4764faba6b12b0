package io.mpos.transactionprovider;

import io.mpos.paymentdetails.ApplicationInformation;
import io.mpos.transactions.DccDetails;
import io.mpos.transactions.Transaction;

import java.util.List;

/** Hears how a transaction process goes, and the questions it asks. */
public interface TransactionProcessListener extends BasicTransactionProcessListener {
    void onStatusChanged(TransactionProcess process, Transaction transaction, TransactionProcessDetails details);

    void onCompleted(TransactionProcess process, Transaction transaction, TransactionProcessDetails details);

    void onCustomerSignatureRequired(TransactionProcess process, Transaction transaction);

    void onCustomerVerificationRequired(TransactionProcess process, Transaction transaction);

    void onApplicationSelectionRequired(TransactionProcess process, Transaction transaction, List<ApplicationInformation> applications);

    void onDccSelectionRequired(TransactionProcess process, Transaction transaction, DccDetails dccDetails);
}
