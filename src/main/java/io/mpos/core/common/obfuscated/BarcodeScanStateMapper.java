/*
 * Maps a barcode scan state to the localization prompt shown for it, folding the three setup and
 * connection states into one connecting prompt.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.shared.localization.LocalizationPrompt;
import io.mpos.transactionprovider.BarcodeScanStateDetails;

class BarcodeScanStateMapper {
    public static LocalizationPrompt toPrompt(BarcodeScanStateDetails stateDetails) {
        // Switching on a null state throws NullPointerException, because the switch dereferences
        // the enum.
        switch (stateDetails) {
            case INITIALIZED:
            case CONNECTING_TO_ACCESSORY:
            case CONNECTING_TO_ACCESSORY_WAITING_FOR_READER:
                return LocalizationPrompt.PROVIDER_ACCESSORY_CONNECTING;
            case FAILED:
                return LocalizationPrompt.FAILED;
            case WAITING_FOR_SCAN:
                return LocalizationPrompt.BARCODE_SCANNER_ACTIVE;
            case ABORTED:
                return LocalizationPrompt.ABORTED;
            case COMPLETED:
                return LocalizationPrompt.COMPLETED;
            // Any state not listed above falls back to NONE instead of throwing, so callers always
            // get a prompt value back.
            default:
                return LocalizationPrompt.NONE;
        }
    }
}
