/*
 * Implements ExtendedTransactionListener with an empty body for every callback, so a subclass or
 * anonymous instance can override only the events it needs and every other notification is
 * dropped.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.errors.MposError;
import io.mpos.paymentdetails.PaymentDetails;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.TransactionAction;
import io.mpos.transactions.actionsupport.TransactionActionSupport;

public class NoOpTransactionListener implements ExtendedTransactionListener {

    @Override
    public void onTransactionAborted(Transaction transaction) {
    }

    @Override
    public void onTransactionAbortSuccess(Transaction transaction) {
    }

    @Override
    public void onTransactionAbortFailure(Transaction transaction, MposError error) {
    }

    @Override
    public void onTransactionActionRequired(Transaction transaction, TransactionAction action, TransactionActionSupport support) {
    }

    @Override
    public void onTransactionApproved(Transaction transaction) {
    }

    @Override
    public void onTransactionDeclined(Transaction transaction) {
    }

    @Override
    public void onTransactionFailure(Transaction transaction, MposError error) {
    }

    /**
     * Alternative-card, fallback and start-over events are ignored here as well; a subclass that
     * needs them must override them itself, since nothing here forwards to another listener.
     */
    @Override
    public void onTransactionAlternativeCardPresented(PaymentDetails paymentDetailsEmvCard) {
    }

    @Override
    public void onTransactionFallback(Transaction transaction, CardDetectionState cardDetectionState) {
    }

    @Override
    public void onTransactionStartOver(Transaction transaction) {
    }

}
