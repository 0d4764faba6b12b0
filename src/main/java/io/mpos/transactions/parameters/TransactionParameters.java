package io.mpos.transactions.parameters;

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

    String getCustomIdentifier();

    /** For a MOTO workflow: CVV and address required or not; otherwise null. */
    MotoWorkflowConfiguration getWorkflowConfiguration();

    /** The tip already contained in the amount, or null. */
    BigDecimal getIncludedTipAmount();

    /** Builds card-present transaction parameters. */
    class Builder {
        private TransactionType type;
        private BigDecimal amount;
        private Currency currency;
        private String subject;
        private String customIdentifier;
        private BigDecimal includedTipAmount;

        public Builder charge(BigDecimal amount, Currency currency) {
            return typed(TransactionType.CHARGE, amount, currency);
        }

        public Builder preauthorize(BigDecimal amount, Currency currency) {
            return typed(TransactionType.PREAUTHORIZE, amount, currency);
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
            parameters.setWorkflow(TransactionWorkflowType.POS);
            return parameters;
        }
    }
}
