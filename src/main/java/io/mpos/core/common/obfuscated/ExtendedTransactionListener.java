/*
 * Extends TransactionListener with callbacks for an alternative card being presented, a fallback
 * with its card detection state, and a transaction start-over.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.paymentdetails.PaymentDetails;
import io.mpos.provider.listener.TransactionListener;
import io.mpos.transactions.Transaction;

public interface ExtendedTransactionListener extends TransactionListener {

    void onTransactionAlternativeCardPresented(PaymentDetails cardOnPOSDevice);

    void onTransactionFallback(Transaction transaction, CardDetectionState cardDetectionState);

    void onTransactionStartOver(Transaction transaction);

}
