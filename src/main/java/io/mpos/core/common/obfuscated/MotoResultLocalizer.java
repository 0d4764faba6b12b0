/*
 * Turns verification results into display lines. The combined MOTO result chooses a prompt through
 * MotoResultPrompts, and that prompt's first localized line becomes the argument of the status
 * text. The input must be a DefaultTransactionVerificationResults, because it is cast.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.shared.localization.LocalizationPrompt;
import io.mpos.shared.transactions.DefaultTransactionVerificationResults;
import io.mpos.transactions.TransactionVerificationResults;

class MotoResultLocalizer {
    private final PromptLocalizer promptLocalizer;

    MotoResultLocalizer(PromptLocalizer promptLocalizer) {
        this.promptLocalizer = promptLocalizer;
    }

    String[] localize(TransactionVerificationResults verificationResults) {
        LocalizationPrompt motoResultPrompt = new MotoResultPrompts()
                .getMotoResultPrompt(((DefaultTransactionVerificationResults) verificationResults).getCombinedMotoResult());
        String text = promptLocalizer.localizePrompt(motoResultPrompt)[0];
        return promptLocalizer.localizeStatus(promptLocalizer.statusDetailsCodes, text);
    }
}
