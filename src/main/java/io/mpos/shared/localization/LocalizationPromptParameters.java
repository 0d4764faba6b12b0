/*
 * Inputs for LocalizationServer: a prompt or a text key, the format arguments, the locale, the
 * display line width, and the transaction type and workflow a status text is about. A Builder
 * gathers them, starting from either a prompt or a key. Its setters can be called in any order,
 * and a later call overwrites an earlier one. build copies the builder's fields once, so later
 * changes to the builder do not reach an instance that was already built.
 */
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
    private final String id;
    private final String[] arguments;
    private final Locale locale;
    private final int lineWidth;
    // used by the payment workflows: the transaction type and workflow a status text is about
    private final TransactionType transactionType;
    private final TransactionWorkflowType workflowType;

    /** Parameters for the reader of the transaction, about its type and workflow. */
    public static Builder createFromTransaction(DefaultTransaction transaction, LocalizationPrompt prompt) {
        // Locale and width come from the transaction's reader, then its type and workflow are
        // attached; the arguments stay empty until the caller adds them.
        return new Builder(prompt)
                .initFromPaymentAccessory(transaction.getAccessory())
                .subPromptFromTransactionTypeAndWorkflowType(transaction.getType(), transaction.getWorkflow());
    }

    public TransactionType getTransactionType() {
        return transactionType;
    }

    public TransactionWorkflowType getWorkflowType() {
        return workflowType;
    }

    private LocalizationPromptParameters(Builder builder) {
        this.transactionType = builder.transactionType;
        this.workflowType = builder.workflowType;
        this.prompt = builder.prompt;
        this.id = builder.id;
        // The arguments array is held as given, not copied, so changing it after build changes
        // what the server formats.
        this.arguments = builder.arguments;
        this.locale = builder.locale;
        this.lineWidth = builder.lineWidth;
    }

    public LocalizationPrompt getPrompt() {
        return prompt;
    }

    /** The text's key when it is not a prompt (e.g. an error's key). */
    public String getId() {
        return id;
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
        private final String id;
        /**
         * Empty by default; the server fills each "%s" place with an empty string, so a prompt
         * with places still formats.
         */
        private String[] arguments = new String[0];
        private Locale locale = Locale.getDefault();
        /**
         * Zero unless set; centerArrayLines then pads nothing, since (0 - length) / 2 is never
         * positive.
         */
        private int lineWidth;
        private TransactionType transactionType;
        private TransactionWorkflowType workflowType;

        public Builder(LocalizationPrompt prompt) {
            this.prompt = prompt;
            this.id = prompt.name();
        }

        /** A text by its key, e.g. ErrorType.getKey(). */
        public Builder(String id) {
            // With no prompt, LocalizationServer builds a two-line status text from this key and
            // the transaction type: a key beginning with "declined" and type REFUND gives "Refund"
            // and "declined".
            this.prompt = null;
            this.id = id;
        }

        public Builder subPromptFromTransactionTypeAndWorkflowType(TransactionType transactionType, TransactionWorkflowType workflowType) {
            this.transactionType = transactionType;
            this.workflowType = workflowType;
            return this;
        }

        /** Takes the reader's locale and display width. */
        public Builder initFromPaymentAccessory(PaymentAccessory accessory) {
            this.locale = accessory.getLocale();
            // The accessory and its display module must be present; the reader's locale replaces
            // the default that was taken when the builder was made.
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
