package io.mpos.shared.paymentdetails;

import io.mpos.paymentdetails.PaymentDetailsScheme;

/**
 * The scheme rules for a swiped card: whether the scheme forces or lets the shopper skip a PIN,
 * and whether it waives the service code checks; and the name shown for a scheme.
 */
public class PaymentDetailsSchemesContainer {

    private final PaymentDetailsScheme scheme;

    public PaymentDetailsSchemesContainer(PaymentDetailsScheme scheme) {
        this.scheme = scheme;
    }

    /** Debit schemes (Maestro, Visa Electron, UnionPay debit) take a PIN for every swipe. */
    public boolean isMagstripeForcePin() {
        return scheme.isDebit();
    }

    /** Credit schemes let the shopper skip the PIN and sign instead. */
    public boolean isMagstripeAllowPinBypass() {
        return !scheme.isDebit();
    }

    /** Gift cards carry no usable service code. */
    public boolean isMagstripeLimitServiceCodeChecks() {
        return scheme == PaymentDetailsScheme.VALUE_LINK;
    }

    public static String schemeNameForScheme(PaymentDetailsScheme scheme) {
        switch (scheme) {
            case VISA: return "Visa";
            case VISA_ELECTRON: return "Visa Electron";
            case MASTERCARD: return "Mastercard";
            case MAESTRO: return "Maestro";
            case AMERICAN_EXPRESS: return "American Express";
            case DINERS: return "Diners Club";
            case DISCOVER: return "Discover";
            case JCB: return "JCB";
            case UNION_PAY: return "UnionPay";
            case UNION_PAY_DEBIT: return "UnionPay Debit";
            case VALUE_LINK: return "ValueLink";
            default: return "Unknown";
        }
    }
}
