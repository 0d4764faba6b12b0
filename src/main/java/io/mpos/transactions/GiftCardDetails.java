package io.mpos.transactions;

import java.math.BigDecimal;

/** A gift card's balance before and after the transaction, in the card's currency. */
public interface GiftCardDetails {
    BigDecimal getCurrentBalance();

    BigDecimal getPreviousBalance();

    Currency getCurrency();
}
