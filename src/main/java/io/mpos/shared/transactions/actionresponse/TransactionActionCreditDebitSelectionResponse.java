/*
 * An immutable answer to a credit-or-debit choice, holding one of the two Type values fixed at
 * construction.
 */
package io.mpos.shared.transactions.actionresponse;

import io.mpos.transactions.actionresponse.TransactionActionResponse;

/** Credit or debit, as chosen. */
public class TransactionActionCreditDebitSelectionResponse implements TransactionActionResponse {
    public enum Type {
        CREDIT,
        DEBIT
    }

    private final Type type;

    public TransactionActionCreditDebitSelectionResponse(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }
}
