package io.mpos.shared.transactions;

import io.mpos.transactions.Currency;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * ISO 4217 facts and formatting of one currency.
 */
public class CurrencyWrapper {
    private final java.util.Currency currency;
    private final Locale locale;

    public CurrencyWrapper(Currency currency) {
        this(currency, Locale.getDefault());
    }

    public CurrencyWrapper(Currency currency, Locale locale) {
        this.currency = java.util.Currency.getInstance(currency.name());
        this.locale = locale;
    }

    /** The amount with the currency symbol, e.g. "€12.50"; empty for no amount. */
    public String formatAmountAndCurrency(BigDecimal amount) {
        if (amount == null) {
            return "";
        }
        NumberFormat format = NumberFormat.getCurrencyInstance(locale);
        format.setCurrency(currency);
        return format.format(amount);
    }

    /** Digits after the decimal point, e.g. 2 for EUR. */
    public int getExponent() {
        return currency.getDefaultFractionDigits();
    }

    /** The ISO numeric code, e.g. 978 for EUR. */
    public int getIsoNumber() {
        return currency.getNumericCode();
    }

    /** The currency with the ISO numeric code (978 gives EUR), or UNKNOWN when none is known. */
    public static Currency currencyForIsoNumber(int isoNumber) {
        for (Currency candidate : Currency.values()) {
            if (candidate != Currency.UNKNOWN && java.util.Currency.getInstance(candidate.name()).getNumericCode() == isoNumber) {
                return candidate;
            }
        }
        return Currency.UNKNOWN;
    }
}
