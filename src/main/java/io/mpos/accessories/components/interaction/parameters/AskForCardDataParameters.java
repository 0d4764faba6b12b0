/*
 * Immutable set of card-entry options, made only through the nested Builder, whose build copies
 * its current values into a new object. Prompts default to card number, expiry date and CVV. The
 * order type and MotoStrategy default to null, and the idle screen stays off unless requested.
 */
package io.mpos.accessories.components.interaction.parameters;

import io.mpos.accessories.components.interaction.CardDataPrompt;
import io.mpos.accessories.components.interaction.moto.MotoStrategy;
import io.mpos.accessories.components.interaction.moto.MotoType;

public class AskForCardDataParameters {
    private final boolean showIdleScreen;
    private final CardDataPrompt[] prompts;
    private final MotoType motoType;
    private final MotoStrategy motoStrategy;

    private AskForCardDataParameters(boolean showIdleScreen, CardDataPrompt[] prompts, MotoType motoType, MotoStrategy motoStrategy) {
        this.showIdleScreen = showIdleScreen;
        // The array is stored by reference, not copied, so changing it after build also changes
        // what getPrompts returns.
        this.prompts = prompts;
        this.motoType = motoType;
        this.motoStrategy = motoStrategy;
    }

    public boolean isShowIdleScreen() {
        return showIdleScreen;
    }

    /** The fields to type in, in order. */
    public CardDataPrompt[] getPrompts() {
        return prompts;
    }

    public MotoType getMotoType() {
        return motoType;
    }

    /** Decides per card number whether the security code is asked for. */
    public MotoStrategy getMotoStrategy() {
        return motoStrategy;
    }

    public static class Builder {
        private boolean showIdleScreen;
        /**
         * The initializer runs for each Builder, so every builder gets its own default array.
         */
        private CardDataPrompt[] prompts = {CardDataPrompt.CARD_NUMBER, CardDataPrompt.EXPIRY_DATE, CardDataPrompt.CVV};
        private MotoType motoType;
        private MotoStrategy motoStrategy;

        public Builder() {
        }

        /**
         * Replaces the default prompts; the argument is stored as given, null included.
         */
        public Builder(CardDataPrompt[] prompts) {
            this.prompts = prompts;
        }

        /** The reader goes back to its idle screen before the result is reported. */
        public Builder showIdleScreen() {
            // This only switches the idle screen on; no setter turns it back off.
            this.showIdleScreen = true;
            return this;
        }

        public Builder motoType(MotoType motoType) {
            this.motoType = motoType;
            return this;
        }

        public Builder motoStrategy(MotoStrategy motoStrategy) {
            this.motoStrategy = motoStrategy;
            return this;
        }

        public AskForCardDataParameters build() {
            return new AskForCardDataParameters(showIdleScreen, prompts, motoType, motoStrategy);
        }
    }
}
