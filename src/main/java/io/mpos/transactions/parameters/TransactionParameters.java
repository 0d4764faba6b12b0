package io.mpos.transactions.parameters;

import io.mpos.transactions.Currency;

import java.math.BigDecimal;

public interface TransactionParameters {
    BigDecimal getAmount();

    Currency getCurrency();

    String getSubject();

    boolean isAutoCapture();
}
