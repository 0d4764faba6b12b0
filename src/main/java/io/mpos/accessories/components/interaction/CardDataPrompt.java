package io.mpos.accessories.components.interaction;

/** A card data field the reader asks to be typed in. */
public enum CardDataPrompt {
    CARD_NUMBER,
    EXPIRY_DATE,
    CVV
}
