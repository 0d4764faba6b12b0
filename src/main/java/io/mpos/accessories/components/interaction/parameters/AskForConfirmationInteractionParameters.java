package io.mpos.accessories.components.interaction.parameters;

import io.mpos.accessories.components.interaction.ConfirmationKey;

import java.util.Collection;

public interface AskForConfirmationInteractionParameters {
    Collection<ConfirmationKey> getConfirmationKeys();

    boolean isShowIdleScreen();

    String[] getPrompt();

    boolean isCenterText();
}
