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
}
