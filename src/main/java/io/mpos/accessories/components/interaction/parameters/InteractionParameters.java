/*
 * Serves as both the confirmation and the number-entry parameter object. One mutable instance
 * implements both interfaces, and each caller reads only the getters its own interface exposes.
 * The Builder owns a single instance created with it and writes fields directly. build returns
 * that instance itself, not a copy, so every build from one builder gives the same object, and
 * setters called after build still change it. Fields left unset keep the defaults declared below.
 */
package io.mpos.accessories.components.interaction.parameters;

import io.mpos.accessories.components.interaction.ConfirmationKey;
import io.mpos.accessories.components.interaction.InteractionPrompt;
import io.mpos.transactions.Currency;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.EnumSet;

/**
 * One reader interaction: a confirmation prompt or a number entry, built with {@link Builder}.
 */
public class InteractionParameters implements AskForConfirmationInteractionParameters, AskForNumberInteractionParameters {
    private String[] prompt;
    /**
     * The default keys; no builder method replaces this set.
     */
    private Collection<ConfirmationKey> confirmationKeys = EnumSet.of(ConfirmationKey.OK, ConfirmationKey.CANCEL);
    private boolean centerText;
    private InteractionPrompt interactionPrompt;
    private int[] promptIndexes;
    /**
     * Boxed, so that null can mean no format was given; numberFormat sets both at once.
     */
    private Integer integerDigits;
    private Integer fractionDigits;
    private BigDecimal defaultNumber;
    private BigDecimal amount;
    private Currency currency;
    private boolean autoConfirm;
    /**
     * The idle screen is shown by default, unlike AskForCardDataParameters, where it starts off.
     */
    private boolean showIdleScreen = true;
    private int minimumNumberOfDigits;
    private int maximumNumberOfDigits = -1;
    private boolean skippable;

    @Override
    public Collection<ConfirmationKey> getConfirmationKeys() {
        return confirmationKeys;
    }

    @Override
    public boolean isShowIdleScreen() {
        return showIdleScreen;
    }

    @Override
    public String[] getPrompt() {
        return prompt;
    }

    @Override
    public boolean isCenterText() {
        return centerText;
    }

    @Override
    public InteractionPrompt getInteractionPrompt() {
        return interactionPrompt;
    }

    @Override
    public int[] getPromptIndexes() {
        return promptIndexes;
    }

    @Override
    public boolean isDisplayAmount() {
        // Derived, not stored: an amount set through displayAmountOnTop turns this on, and a null
        // amount turns it off, whatever the currency.
        return amount != null;
    }

    @Override
    public Integer getIntegerDigits() {
        return integerDigits;
    }

    @Override
    public Integer getFractionDigits() {
        return fractionDigits;
    }

    @Override
    public BigDecimal getDefaultNumber() {
        return defaultNumber;
    }

    @Override
    public boolean isAutoConfirm() {
        return autoConfirm;
    }

    @Override
    public BigDecimal getAmount() {
        return amount;
    }

    @Override
    public boolean isSkippable() {
        return skippable;
    }

    @Override
    public Currency getCurrency() {
        return currency;
    }

    public static class Builder {
        /**
         * Created with the builder and returned by build, so the builder and everything it builds
         * share one object.
         */
        private final InteractionParameters parameters = new InteractionParameters();

        /** Shows the lines and waits for OK or CANCEL. */
        public Builder askForConfirmation(String[] prompt) {
            parameters.prompt = prompt;
            return this;
        }

        /** Number entry with the prompt on the reader's prompt lines. */
        public Builder askForNumber(int[] promptIndexes) {
            // Sets the prompt indexes without clearing an earlier named prompt, so both can be set
            // at once.
            parameters.promptIndexes = promptIndexes;
            return this;
        }

        /** Number entry under a prompt the reader shows by name. */
        public Builder askForNumber(InteractionPrompt interactionPrompt) {
            parameters.interactionPrompt = interactionPrompt;
            return this;
        }

        /** Digits the entry takes; a maximum of -1 leaves the length open. */
        public Builder numberOfDigits(int minimumNumberOfDigits, int maximumNumberOfDigits) {
            parameters.minimumNumberOfDigits = minimumNumberOfDigits;
            parameters.maximumNumberOfDigits = maximumNumberOfDigits;
            return this;
        }

        /** The entry may be left empty, which the listener hears as skip. */
        public Builder skippable(boolean skippable) {
            parameters.skippable = skippable;
            return this;
        }

        public Builder numberFormat(int integerDigits, int fractionDigits) {
            // The ints are autoboxed into the Integer fields, so after this call neither field is
            // null.
            parameters.integerDigits = integerDigits;
            parameters.fractionDigits = fractionDigits;
            return this;
        }

        public Builder defaultNumber(BigDecimal defaultNumber) {
            parameters.defaultNumber = defaultNumber;
            return this;
        }

        public Builder displayAmountOnTop(BigDecimal amount, Currency currency) {
            // An amount set here also makes isDisplayAmount true; the currency is stored even when
            // the amount is null.
            parameters.amount = amount;
            parameters.currency = currency;
            return this;
        }

        public Builder autoConfirm(boolean autoConfirm) {
            parameters.autoConfirm = autoConfirm;
            return this;
        }

        public Builder showIdleScreen(boolean showIdleScreen) {
            parameters.showIdleScreen = showIdleScreen;
            return this;
        }

        public InteractionParameters build() {
            // Returns the builder's own instance, which later setter calls keep changing.
            return parameters;
        }
    }
}
