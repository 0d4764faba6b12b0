/*
 * Builds the MOTO verification text by handing the results to one MotoResultLocalizer. That
 * localizer is set up at construction from the accessory, line width, locale and transaction
 * details.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.accessories.AccessoryType;
import io.mpos.transactions.TransactionStatusDetailsCodes;
import io.mpos.transactions.TransactionType;
import io.mpos.transactions.TransactionVerificationResults;
import io.mpos.transactions.TransactionWorkflowType;

import java.util.Locale;

/** The status text of a transaction with its MOTO verification results, for the display and the printout. */
class TransactionResultTextBuilder {
    private final MotoResultLocalizer motoResultLocalizer;

    TransactionResultTextBuilder(AccessoryType accessoryType, int lineWidth, Locale locale, TransactionType transactionType, TransactionWorkflowType workflowType, TransactionStatusDetailsCodes statusDetailsCodes) {
        // The PromptLocalizer is created here and never exposed, so every text this builder
        // produces uses the construction settings.
        this.motoResultLocalizer = new MotoResultLocalizer(new PromptLocalizer(accessoryType, lineWidth, locale, transactionType, workflowType, statusDetailsCodes));
    }

    String[] buildDisplayText(TransactionVerificationResults verificationResults) {
        return motoResultLocalizer.localize(verificationResults);
    }

    /**
     * Calls the same localize as buildDisplayText, so the display text and the print text are
     * identical for the same results.
     */
    String[] buildPrintText(TransactionVerificationResults verificationResults) {
        return motoResultLocalizer.localize(verificationResults);
    }
}
