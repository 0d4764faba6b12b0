/*
 * Read-only view of a confirmation prompt. Its Builder wraps an InteractionParameters.Builder and
 * sets the prompt lines, and build returns that InteractionParameters, so the keys default to OK
 * and CANCEL and the idle screen defaults to on.
 */
package io.mpos.accessories.components.interaction.parameters;

import io.mpos.accessories.components.interaction.ConfirmationKey;

import java.util.Collection;

public interface AskForConfirmationInteractionParameters {
    Collection<ConfirmationKey> getConfirmationKeys();

    boolean isShowIdleScreen();

    String[] getPrompt();

    boolean isCenterText();

    class Builder {
        private final InteractionParameters.Builder builder = new InteractionParameters.Builder();

        public Builder(String[] prompt) {
            builder.askForConfirmation(prompt);
        }

        public AskForConfirmationInteractionParameters build() {
            return builder.build();
        }
    }
}
