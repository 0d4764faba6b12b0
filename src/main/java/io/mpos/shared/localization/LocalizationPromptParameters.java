package io.mpos.shared.localization;

import io.mpos.accessories.payment.PaymentAccessory;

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

    private LocalizationPromptParameters(Builder builder) {
        this.prompt = builder.prompt;
        this.id = builder.id;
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
        private String[] arguments = new String[0];
        private Locale locale = Locale.getDefault();
        private int lineWidth;

        public Builder(LocalizationPrompt prompt) {
            this.prompt = prompt;
            this.id = prompt.name();
        }

        /** A text by its key, e.g. ErrorType.getKey(). */
        public Builder(String id) {
            this.prompt = null;
            this.id = id;
        }

        /** Takes the reader's locale and display width. */
        public Builder initFromPaymentAccessory(PaymentAccessory accessory) {
            this.locale = accessory.getLocale();
            this.lineWidth = accessory.getDisplayModule().getLineWidth();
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
