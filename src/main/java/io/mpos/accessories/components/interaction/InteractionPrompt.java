/*
 * Input prompts for the reader; InteractionPromptMapper gives reader prompt lines only for
 * ENTER_TIP and ENTER_TOTAL_AMOUNT, null for the rest.
 */
package io.mpos.accessories.components.interaction;

public enum InteractionPrompt {
    ENTER_TIP,
    ENTER_TOTAL_AMOUNT,
    ENTER_ZIPCODE,
    ENTER_STREET,
    ENTER_EAN,
    PRESS_GREEN_TO_BYPASS
}
