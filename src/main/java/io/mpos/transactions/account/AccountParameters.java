package io.mpos.transactions.account;

import io.mpos.paymentdetails.PaymentDetailsScheme;
import io.mpos.paymentdetails.PaymentDetailsSource;

/** A payment from an account rather than a card read: its scheme and source. */
public class AccountParameters {
    private final PaymentDetailsScheme scheme;
    private final PaymentDetailsSource source;
    private String shopperAccountIdentifier;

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

    /** The shopper's account identifier (e.g. a scanned payment code), or null. */
    public String getShopperAccountIdentifier() {
        return shopperAccountIdentifier;
    }

    /** Builds the parameters of an alternative payment method (Alipay, WeChat Pay) paid with a shopper's code. */
    public static class Builder {
        private PaymentDetailsScheme scheme;
        private PaymentDetailsSource source;
        private String shopperAccountIdentifier;

        /** The account is an alternative payment method; its scheme follows. */
        public Builder alternativePaymentMethod() {
            return this;
        }

        public Builder alipay() {
            this.scheme = PaymentDetailsScheme.ALIPAY;
            return this;
        }

        public Builder weChatPay() {
            this.scheme = PaymentDetailsScheme.WECHAT_PAY;
            return this;
        }

        public Builder shopperAccountIdentifier(PaymentDetailsSource source, String shopperAccountIdentifier) {
            this.source = source;
            this.shopperAccountIdentifier = shopperAccountIdentifier;
            return this;
        }

        public AccountParameters build() {
            AccountParameters parameters = new AccountParameters(scheme, source);
            parameters.shopperAccountIdentifier = shopperAccountIdentifier;
            return parameters;
        }
    }
}
