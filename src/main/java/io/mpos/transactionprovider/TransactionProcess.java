package io.mpos.transactionprovider;

import io.mpos.accessories.Accessory;
import io.mpos.paymentdetails.ApplicationInformation;
import io.mpos.transactions.Transaction;

/** A running transaction, as the integrator sees it: its details, and the answers to its questions. */
public interface TransactionProcess {
    boolean canBeAborted();

    boolean requestAbort();

    Accessory getAccessory();

    Transaction getTransaction();

    TransactionProcessDetails getDetails();

    void setTransactionProcessListener(TransactionProcessListener listener);

    void removeTransactionProcessListener();

    void continueCreditDebitSelectionWithCredit();

    void continueCreditDebitSelectionWithDebit();

    void continueDccSelectionWithConvertedAmount();

    void continueDccSelectionWithOriginalAmount();

    void continueWithCustomerIdentityVerified(boolean verified);

    void continueWithCustomerSignature(byte[] signatureImage, boolean verified);

    void continueWithCustomerSignatureOnReceipt();

    void continueWithSelectedApplication(ApplicationInformation application);
}
