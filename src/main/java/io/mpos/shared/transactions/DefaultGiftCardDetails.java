/*
 * An immutable value holding a gift card's balance before and after the transaction, with their
 * currency. All three are fixed at construction and returned unchanged, with no null check.
 */
package io.mpos.shared.transactions;

import io.mpos.transactions.Currency;
import io.mpos.transactions.GiftCardDetails;

import java.math.BigDecimal;

/** A gift card's balances as the gateway answered them. */
public class DefaultGiftCardDetails implements GiftCardDetails {
    private final BigDecimal previousBalance;
    private final BigDecimal currentBalance;
    private final Currency currency;

    /**
     * No relation between the two balances is checked; the difference is left for readers to work
     * out.
     */
    public DefaultGiftCardDetails(BigDecimal previousBalance, BigDecimal currentBalance, Currency currency) {
        this.previousBalance = previousBalance;
        this.currentBalance = currentBalance;
        this.currency = currency;
    }

    @Override
    public BigDecimal getCurrentBalance() {
        return currentBalance;
    }

    @Override
    public BigDecimal getPreviousBalance() {
        return previousBalance;
    }

    @Override
    public Currency getCurrency() {
        return currency;
    }
}
