package io.mpos.accessories.components.interaction.parameters;

import io.mpos.accessories.components.interaction.InteractionPrompt;
import io.mpos.transactions.Currency;

import java.math.BigDecimal;

public interface AskForNumberInteractionParameters {
    boolean isShowIdleScreen();

    InteractionPrompt getInteractionPrompt();

    int[] getPromptIndexes();

    boolean isDisplayAmount();

    Integer getIntegerDigits();

    Integer getFractionDigits();

    BigDecimal getDefaultNumber();

    boolean isAutoConfirm();

    BigDecimal getAmount();

    Currency getCurrency();

    boolean isSkippable();

    class Builder {
        private final InteractionParameters.Builder builder = new InteractionParameters.Builder();
        private int minimumNumberOfDigits;
        private int maximumNumberOfDigits = -1;

        public Builder(InteractionPrompt prompt) {
            builder.askForNumber(prompt);
        }

        public Builder maximumNumberOfDigits(int maximumNumberOfDigits) {
            this.maximumNumberOfDigits = maximumNumberOfDigits;
            return this;
        }

        public Builder minimumNumberOfDigits(int minimumNumberOfDigits) {
            this.minimumNumberOfDigits = minimumNumberOfDigits;
            return this;
        }

        public Builder showIdleScreen(boolean showIdleScreen) {
            builder.showIdleScreen(showIdleScreen);
            return this;
        }

        public Builder skippable(boolean skippable) {
            builder.skippable(skippable);
            return this;
        }

        public AskForNumberInteractionParameters build() {
            return builder.numberOfDigits(minimumNumberOfDigits, maximumNumberOfDigits).build();
        }
    }
}
