package io.mpos.transactions.account;

import io.mpos.paymentdetails.PaymentDetailsScheme;
import io.mpos.paymentdetails.PaymentDetailsSource;

/** A payment from an account rather than a card read: its scheme and source. */
public class AccountParameters {
    private final PaymentDetailsScheme scheme;
    private final PaymentDetailsSource source;

    public AccountParameters(PaymentDetailsScheme scheme, PaymentDetailsSource source) {
        this.scheme = scheme;
        this.source = source;
    }

    public PaymentDetailsScheme getScheme() {
        return scheme;
    }

    public PaymentDetailsSource getSource() {
        return source;
    }
}
