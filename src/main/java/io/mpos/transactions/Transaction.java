package io.mpos.transactions;

import java.math.BigDecimal;

/**
 * A payment: its identifier, amount, currency and status.
 */
public interface Transaction {
    String getIdentifier();

    BigDecimal getAmount();

    Currency getCurrency();

    TransactionStatus getStatus();
}
