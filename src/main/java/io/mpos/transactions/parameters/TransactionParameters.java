package io.mpos.transactions.parameters;

import io.mpos.paymentdetails.PaymentDetailsScheme;
import io.mpos.transactions.Currency;
import io.mpos.transactions.TransactionType;
import io.mpos.transactions.TransactionWorkflowType;

import java.math.BigDecimal;

/** What the integrator asks a transaction to be: type, amount, currency, subject. */
public interface TransactionParameters {
    BigDecimal getAmount();

    Currency getCurrency();

    TransactionType getType();

    TransactionWorkflowType getWorkflow();

    String getSubject();

    /** A pre-authorisation is captured later; every other transaction at once. */
    default boolean isAutoCapture() {
        return getType() != TransactionType.PREAUTHORIZE;
    }

    String getCustomIdentifier();

    /** For a MOTO workflow: CVV and address required or not; otherwise null. */
    MotoWorkflowConfiguration getWorkflowConfiguration();

    /** The tip already contained in the amount, or null. */
    BigDecimal getIncludedTipAmount();

    /** The scheme a payment without a card is made with (e.g. Alipay for a scanned code), or null. */
    PaymentDetailsScheme getScheme();

    /** The transaction this one refers to (e.g. the pre-authorisation an increment is for), or null. */
    String getReferencedTransactionIdentifier();

    /** Builds card-present transaction parameters. */
    class Builder {
        private TransactionType type;
        private BigDecimal amount;
        private Currency currency;
        private String subject;
        private String customIdentifier;
        private BigDecimal includedTipAmount;
        private String referencedTransactionIdentifier;
        private PaymentDetailsScheme scheme;
        private TransactionWorkflowType workflow = TransactionWorkflowType.POS;

        public Builder charge(BigDecimal amount, Currency currency) {
            return typed(TransactionType.CHARGE, amount, currency);
        }

        public Builder preauthorize(BigDecimal amount, Currency currency) {
            return typed(TransactionType.PREAUTHORIZE, amount, currency);
        }

        /** A further amount on the pre-authorised transaction with this identifier. */
        public Builder incrementalAuthorization(String referencedTransactionIdentifier, BigDecimal amount, Currency currency) {
            this.referencedTransactionIdentifier = referencedTransactionIdentifier;
            return typed(TransactionType.INCREMENTAL_AUTHORIZATION, amount, currency);
        }

        /** Refunds the amount of the earlier charge with this identifier, to the card it was paid with. */
        public Builder refund(String referencedTransactionIdentifier, BigDecimal amount, Currency currency) {
            this.referencedTransactionIdentifier = referencedTransactionIdentifier;
            return typed(TransactionType.REFUND, amount, currency);
        }

        /** Loads the amount onto a gift card. */
        public Builder activation(BigDecimal amount, Currency currency) {
            return typed(TransactionType.ACTIVATION, amount, currency);
        }

        /** Asks a gift card's balance: no money moves, the amount is zero. */
        public Builder balanceInquiry(Currency currency) {
            return typed(TransactionType.BALANCE_INQUIRY, BigDecimal.ZERO, currency);
        }

        /** Pays a gift card's whole balance out: the amount is zero. */
        public Builder cashout(Currency currency) {
            return typed(TransactionType.CASHOUT, BigDecimal.ZERO, currency);
        }

        /** An account verification: no money moves, the amount is zero. */
        public Builder verification(Currency currency) {
            return typed(TransactionType.VERIFICATION, BigDecimal.ZERO, currency);
        }

        private Builder typed(TransactionType type, BigDecimal amount, Currency currency) {
            this.type = type;
            this.amount = amount;
            this.currency = currency;
            return this;
        }

        /** The scheme of a payment without a card (e.g. the wallet of a scanned code). */
        public Builder scheme(PaymentDetailsScheme scheme) {
            this.scheme = scheme;
            return this;
        }

        /** Paid with a gift card (e.g. a charge of a gift card) rather than at the point of sale. */
        public Builder workflow(TransactionWorkflowType workflow) {
            this.workflow = workflow;
            return this;
        }

        public Builder subject(String subject) {
            this.subject = subject;
            return this;
        }

        public Builder customIdentifier(String customIdentifier) {
            this.customIdentifier = customIdentifier;
            return this;
        }

        public Builder includedTipAmount(BigDecimal includedTipAmount) {
            this.includedTipAmount = includedTipAmount;
            return this;
        }

        public TransactionParameters build() {
            DefaultTransactionParameters parameters = new DefaultTransactionParameters(type, amount, currency);
            parameters.setSubject(subject);
            parameters.setCustomIdentifier(customIdentifier);
            parameters.setIncludedTipAmount(includedTipAmount);
            parameters.setReferencedTransactionIdentifier(referencedTransactionIdentifier);
            parameters.setScheme(scheme);
            parameters.setWorkflow(workflow);
            return parameters;
        }
    }
}
