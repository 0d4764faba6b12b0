package io.mpos.shared.localization;

import io.mpos.accessories.payment.PaymentAccessory;

import java.util.Locale;

/**
 * A prompt with its arguments, for the locale and the display width of one reader.
 */
public class LocalizationPromptParameters {
    private final LocalizationPrompt prompt;
    private final String[] arguments;
    private final Locale locale;
    private final int lineWidth;

    private LocalizationPromptParameters(Builder builder) {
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

        public Builder(LocalizationPrompt prompt) {
            this.prompt = prompt;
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
