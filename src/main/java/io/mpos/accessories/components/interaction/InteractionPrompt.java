package io.mpos.accessories.components.interaction;

public enum InteractionPrompt {
    ENTER_TIP,
    ENTER_TOTAL_AMOUNT,
    ENTER_ZIPCODE,
    ENTER_STREET
}
