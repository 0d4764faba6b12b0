package io.mpos.accessories.components.interaction.parameters;

public class AskForCardDataParameters {
    private final boolean showIdleScreen;

    private AskForCardDataParameters(boolean showIdleScreen) {
        this.showIdleScreen = showIdleScreen;
    }

    public boolean isShowIdleScreen() {
        return showIdleScreen;
    }

    public static class Builder {
        private boolean showIdleScreen;

        /** The reader goes back to its idle screen before the result is reported. */
        public Builder showIdleScreen() {
            this.showIdleScreen = true;
            return this;
        }

        public AskForCardDataParameters build() {
            return new AskForCardDataParameters(showIdleScreen);
        }
    }
}
