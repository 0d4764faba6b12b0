/*
 * Card detection states; each one selects the interfaces and prompt that DetectCardWorkflow uses
 * when detection runs.
 */
package io.mpos.core.common.obfuscated;

public enum CardDetectionState {

    CARD_NOT_SUPPORTED,
    WAITING_FOR_CARD,
    WAITING_FOR_CARD_ICC_ONLY,
    WAITING_FOR_CARD_ALLOW_CONTACTLESS_UPGRADE,
    INSERT_REQUIRED,
    MAGSTRIPE_FALLBACK_ALLOWED,
    WAITING_FOR_CARD_ZERO_CVM_REQUIRED
}
