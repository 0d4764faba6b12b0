package io.mpos.transactionprovider.offline;

/** Told when the offline batch submission ends, with its details. */
public interface SubmitTransactionsBatchProcessListener {
    void onCompleted(SubmitTransactionsBatchProcessDetails details);
}
