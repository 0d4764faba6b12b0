package io.mpos.shared.transactions;

import io.mpos.transactions.Currency;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.TransactionStatus;

import java.math.BigDecimal;

/**
 * The SDK's transaction.
 */
public class DefaultTransaction implements Transaction {
    private String identifier;
    private final BigDecimal amount;
    private final Currency currency;
    private TransactionStatus status = TransactionStatus.UNKNOWN;
    private long createdTimestamp = System.currentTimeMillis();

    public DefaultTransaction(BigDecimal amount, Currency currency) {
        this.amount = amount;
        this.currency = currency;
    }

    @Override
    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    @Override
    public BigDecimal getAmount() {
        return amount;
    }

    @Override
    public Currency getCurrency() {
        return currency;
    }

    @Override
    public TransactionStatus getStatus() {
        return status;
    }

    public void setStatus(TransactionStatus status) {
        this.status = status;
    }

    public long getCreatedTimestamp() {
        return createdTimestamp;
    }

    public void setCreatedTimestamp(long createdTimestamp) {
        this.createdTimestamp = createdTimestamp;
    }
}
