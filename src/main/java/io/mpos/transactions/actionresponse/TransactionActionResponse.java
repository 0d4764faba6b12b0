package io.mpos.transactions.actionresponse;

/** The integrator's answer to a TransactionAction. */
public interface TransactionActionResponse {
}
