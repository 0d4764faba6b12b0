/*
 * Mutable holder for a transaction, an accessory and a transaction type; clear resets only the
 * transaction and the accessory.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.accessories.Accessory;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.transactions.TransactionType;

public class TransactionData {
    private DefaultTransaction transaction;
    private Accessory accessory;
    private TransactionType transactionType;

    public TransactionType getTransactionType() {
        return this.transactionType;
    }

    public void setAccessory(Accessory accessory) {
        this.accessory = accessory;
    }

    public void setTransaction(DefaultTransaction transaction) {
        this.transaction = transaction;
    }

    public void setTransactionType(TransactionType transactionType) {
        this.transactionType = transactionType;
    }

    public DefaultTransaction getTransaction() {
        return this.transaction;
    }

    public Accessory getAccessory() {
        return this.accessory;
    }

    /**
     * The transaction type is left in place, so getTransactionType still returns the last value
     * set after clear.
     */
    public void clear() {
        this.accessory = null;
        this.transaction = null;
    }
}
