package io.mpos.transactions;

import java.math.BigDecimal;

/** Dynamic currency conversion offered for a transaction. */
public interface DccDetails {
    BigDecimal getRate();

    BigDecimal getConvertedAmount();

    Currency getConvertedCurrency();

    BigDecimal getMarkup();

    DccStatusDetails getStatusDetails();
}
