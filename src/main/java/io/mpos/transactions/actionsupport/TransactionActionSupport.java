package io.mpos.transactions.actionsupport;

/** What comes with a TransactionAction request (e.g. the applications to choose from). */
public interface TransactionActionSupport {
}
