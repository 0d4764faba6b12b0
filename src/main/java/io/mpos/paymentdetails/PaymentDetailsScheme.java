/*
 * Lists card schemes and payment methods, with checks grouping the debit-only ones and the
 * UnionPay family.
 */
package io.mpos.paymentdetails;

/** The card scheme or payment method. */
public enum PaymentDetailsScheme {
    UNKNOWN,
    VISA,
    VISA_ELECTRON,
    MASTERCARD,
    MAESTRO,
    AMERICAN_EXPRESS,
    DINERS,
    DISCOVER,
    JCB,
    UNION_PAY,
    UNION_PAY_DEBIT,
    VALUE_LINK,
    CYBERSOURCE_TOKEN,
    WECHAT_PAY,
    ALIPAY;

    /** Debit-only schemes. */
    public boolean isDebit() {
        return this == MAESTRO || this == VISA_ELECTRON || this == UNION_PAY_DEBIT;
    }

    /**
     * UNION_PAY_DEBIT counts here and as debit; UNION_PAY only here.
     */
    public boolean isUnionPayFamily() {
        return this == UNION_PAY || this == UNION_PAY_DEBIT;
    }
}
