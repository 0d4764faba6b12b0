package io.mpos.shared.localization;

import io.mpos.accessories.payment.PaymentAccessory;

import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.transactions.TransactionType;
import io.mpos.transactions.TransactionWorkflowType;

import java.util.Locale;

/**
 * A prompt with its arguments, for the locale and the display width of one reader.
 */
public class LocalizationPromptParameters {
    private final LocalizationPrompt prompt;
    private final String[] arguments;
    private final Locale locale;
    private final int lineWidth;
    // used by the payment workflows: a status text looked up by its code's key, and the
    // transaction type and workflow it is about
    private final String statusKey;
    private final TransactionType transactionType;
    private final TransactionWorkflowType workflowType;

    /** Parameters for the reader of the transaction, about its type and workflow. */
    public static Builder createFromTransaction(DefaultTransaction transaction, LocalizationPrompt prompt) {
        return new Builder(prompt)
                .initFromPaymentAccessory(transaction.getAccessory())
                .subPromptFromTransactionTypeAndWorkflowType(transaction.getType(), transaction.getWorkflow());
    }

    public String getStatusKey() {
        return statusKey;
    }

    public TransactionType getTransactionType() {
        return transactionType;
    }

    public TransactionWorkflowType getWorkflowType() {
        return workflowType;
    }

    private LocalizationPromptParameters(Builder builder) {
        this.statusKey = builder.statusKey;
        this.transactionType = builder.transactionType;
        this.workflowType = builder.workflowType;
        this.prompt = builder.prompt;
        this.arguments = builder.arguments;
        this.locale = builder.locale;
        this.lineWidth = builder.lineWidth;
    }

    public LocalizationPrompt getPrompt() {
        return prompt;
    }

    public String[] getArguments() {
        return arguments;
    }

    public Locale getLocale() {
        return locale;
    }

    public int getLineWidth() {
        return lineWidth;
    }

    public static class Builder {
        private final LocalizationPrompt prompt;
        private String[] arguments = new String[0];
        private Locale locale = Locale.getDefault();
        private int lineWidth;
        private String statusKey;
        private TransactionType transactionType;
        private TransactionWorkflowType workflowType;

        public Builder(LocalizationPrompt prompt) {
            this.prompt = prompt;
        }

        /** A status or error text, named by its key (the serialized status code, ErrorType.getKey()). */
        public Builder(String statusKey) {
            this.prompt = null;
            this.statusKey = statusKey;
        }

        public Builder subPromptFromTransactionTypeAndWorkflowType(TransactionType transactionType, TransactionWorkflowType workflowType) {
            this.transactionType = transactionType;
            this.workflowType = workflowType;
            return this;
        }

        /** Takes the reader's locale and display width. */
        public Builder initFromPaymentAccessory(PaymentAccessory accessory) {
            this.locale = accessory.getLocale();
            this.lineWidth = accessory.getDisplayModule().getLineWidth();
            return this;
        }

        public Builder lineWidth(int lineWidth) {
            this.lineWidth = lineWidth;
            return this;
        }

        public Builder locale(Locale locale) {
            this.locale = locale;
            return this;
        }

        public Builder arguments(String... arguments) {
            this.arguments = arguments;
            return this;
        }

        public LocalizationPromptParameters build() {
            return new LocalizationPromptParameters(this);
        }
    }
}
