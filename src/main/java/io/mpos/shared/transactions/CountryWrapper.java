package io.mpos.shared.transactions;

import io.mpos.transactions.Currency;

import java.util.HashMap;
import java.util.Map;

/**
 * ISO 3166 facts of countries: the currency a country pays in, by the country's numeric code.
 */
public class CountryWrapper {

    private static final Map<Integer, Currency> CURRENCY_BY_COUNTRY = new HashMap<>();

    static {
        put(Currency.AUD, 36);
        put(Currency.CAD, 124);
        put(Currency.CHF, 756, 438);
        put(Currency.CZK, 203);
        put(Currency.DKK, 208);
        put(Currency.EUR, 40, 56, 191, 196, 233, 246, 250, 276, 300, 372, 380, 428, 440, 442, 470, 528, 620, 703, 705, 724);
        put(Currency.GBP, 826);
        put(Currency.HUF, 348);
        put(Currency.JPY, 392);
        put(Currency.NOK, 578);
        put(Currency.PLN, 616);
        put(Currency.SEK, 752);
        put(Currency.USD, 840);
    }

    private static void put(Currency currency, int... countries) {
        for (int country : countries) {
            CURRENCY_BY_COUNTRY.put(country, currency);
        }
    }

    /** 56 (Belgium) gives EUR, 840 (United States) USD; a country not listed gives UNKNOWN. */
    public static Currency currencyForCountryIsoNumber(int countryIsoNumber) {
        Currency currency = CURRENCY_BY_COUNTRY.get(countryIsoNumber);
        return currency != null ? currency : Currency.UNKNOWN;
    }
}
