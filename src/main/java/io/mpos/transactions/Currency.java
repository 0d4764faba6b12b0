package io.mpos.transactions;

/**
 * ISO 4217 currencies by their code.
 */
public enum Currency {
    UNKNOWN,
    AUD,
    CAD,
    CHF,
    CZK,
    DKK,
    EUR,
    GBP,
    HUF,
    JPY,
    NOK,
    PLN,
    SEK,
    USD
}
