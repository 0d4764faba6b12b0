package io.mpos.shared.provider;

import io.mpos.paymentdetails.PaymentDetailsScheme;

/**
 * Tells the card scheme from the leading digits of an account number (the issuer identification
 * number; masked digits come later and are not read).
 */
public class CardHelper {

    /**
     * With {@code preferCoBrand} a card carrying a debit brand next to its network (Visa Electron,
     * Maestro, UnionPay debit) is named by that brand; without it, by its network.
     */
    public static PaymentDetailsScheme schemeForAccountNumber(String accountNumber, boolean preferCoBrand) {
        String pan = accountNumber == null ? "" : accountNumber.replaceAll("[^0-9].*$", "");
        if (pan.startsWith("601056")) {
            return PaymentDetailsScheme.VALUE_LINK;
        }
        if (pan.startsWith("4")) {
            boolean electron = startsWithAny(pan, "4026", "417500", "4508", "4844", "4913", "4917");
            return preferCoBrand && electron ? PaymentDetailsScheme.VISA_ELECTRON : PaymentDetailsScheme.VISA;
        }
        if (startsWithAny(pan, "51", "52", "53", "54", "55") || inRange(pan, 4, 2221, 2720)) {
            return PaymentDetailsScheme.MASTERCARD;
        }
        if (startsWithAny(pan, "5018", "5020", "5038", "5893", "6304", "6759", "6761", "6762", "6763")) {
            return preferCoBrand ? PaymentDetailsScheme.MAESTRO : PaymentDetailsScheme.MASTERCARD;
        }
        if (startsWithAny(pan, "34", "37")) {
            return PaymentDetailsScheme.AMERICAN_EXPRESS;
        }
        if (startsWithAny(pan, "36", "38", "300", "301", "302", "303", "304", "305")) {
            return PaymentDetailsScheme.DINERS;
        }
        if (startsWithAny(pan, "6011", "65") || inRange(pan, 3, 644, 649)) {
            return PaymentDetailsScheme.DISCOVER;
        }
        if (inRange(pan, 4, 3528, 3589)) {
            return PaymentDetailsScheme.JCB;
        }
        if (pan.startsWith("62")) {
            return preferCoBrand && pan.startsWith("6258") ? PaymentDetailsScheme.UNION_PAY_DEBIT : PaymentDetailsScheme.UNION_PAY;
        }
        return PaymentDetailsScheme.UNKNOWN;
    }

    private static boolean startsWithAny(String pan, String... prefixes) {
        for (String prefix : prefixes) {
            if (pan.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    private static boolean inRange(String pan, int digits, int low, int high) {
        if (pan.length() < digits) {
            return false;
        }
        int prefix = Integer.parseInt(pan.substring(0, digits));
        return prefix >= low && prefix <= high;
    }
}
