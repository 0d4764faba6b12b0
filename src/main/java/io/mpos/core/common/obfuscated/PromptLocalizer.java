/*
 * Localizes prompt keys and status codes into display lines for one context fixed at construction;
 * line width, locale, transaction type and workflow all go into the LocalizationServer parameters.
 * localizePrompt returns lines as the server lays them out, while localizeStatus turns a status
 * code into centered lines with text inserted as arguments. combine builds one sentence from card
 * and signature prompt lists, embeds them in pre and post prompts and wraps the result in the
 * status text.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.accessories.AccessoryType;
import io.mpos.shared.localization.LocalizationPrompt;
import io.mpos.shared.localization.LocalizationPromptParameters;
import io.mpos.shared.localization.LocalizationServer;
import io.mpos.shared.processors.payworks.services.response.dto.serialization.TransactionStatusDetailsCodesSerializer;
import io.mpos.transactions.TransactionStatusDetailsCodes;
import io.mpos.transactions.TransactionType;
import io.mpos.transactions.TransactionWorkflowType;

import java.util.List;
import java.util.Locale;

class PromptLocalizer {
    /**
     * Separators used by combine and localizePrompts; emptyString joins a prompt's own lines back
     * into one string.
     */
    final String listSeparator = ", ";
    final String spaceSeparator = " ";
    final String emptyString = "";

    final Locale locale;
    final int lineWidth;
    final TransactionType transactionType;
    final TransactionWorkflowType workflowType;
    /**
     * Status code that wraps the combined text; MotoResultLocalizer also reads it directly.
     */
    final TransactionStatusDetailsCodes statusDetailsCodes;
    final AccessoryType accessoryType;

    public PromptLocalizer(AccessoryType accessoryType, int lineWidth, Locale locale, TransactionType transactionType, TransactionWorkflowType workflowType, TransactionStatusDetailsCodes statusDetailsCodes) {
        this.accessoryType = accessoryType;
        this.lineWidth = lineWidth;
        this.locale = locale;
        this.transactionType = transactionType;
        this.workflowType = workflowType;
        this.statusDetailsCodes = statusDetailsCodes;
    }

    String[] localizePrompt(LocalizationPrompt prompt, String... arguments) {
        LocalizationPromptParameters params = new LocalizationPromptParameters.Builder(prompt)
                .lineWidth(lineWidth)
                .locale(locale)
                .subPromptFromTransactionTypeAndWorkflowType(transactionType, workflowType)
                .arguments(arguments)
                .build();
        return LocalizationServer.getInstance().getLocalizationArray(params);
    }

    String[] localizeStatus(TransactionStatusDetailsCodes prompt, String... arguments) {
        // The status code is serialized to a string, and that string is used as the localization
        // prompt id.
        final String promptId = TransactionStatusDetailsCodesSerializer.getInstance().serialize(prompt);
        final LocalizationPromptParameters params = new LocalizationPromptParameters.Builder(promptId)
                .lineWidth(lineWidth)
                .locale(locale)
                .subPromptFromTransactionTypeAndWorkflowType(transactionType, workflowType)
                .arguments(arguments)
                .build();
        // Centered output, unlike localizePrompt.
        return LocalizationServer.getInstance().getCenteredLocalizationArray(params);
    }

    String[] localizePrompts(List<LocalizationPrompt> prompts) {
        String[] returnPrompts = new String[prompts.size()];
        for (int i = 0; i < prompts.size(); i++) {
            LocalizationPrompt prompt = prompts.get(i);
            String[] localizedLines = localizePrompt(prompt);
            // A missing prompt throws an exception that names it, rather than leaving an empty
            // entry.
            if (localizedLines == null || localizedLines.length == 0) {
                throw new IllegalArgumentException(String.format("No '%s' prompt found. ", prompt));
            } else {
                // Prompts should not have leading/trailing whitespaces to combine correctly
                for (int j = 0; j < localizedLines.length; j++) {
                    localizedLines[j] = localizedLines[j].trim();
                }
                // Trimmed lines are joined with no separator, so ["Insert", "card"] becomes
                // "Insertcard".
                returnPrompts[i] = DisplayTextFormatter.join(emptyString, localizedLines);
            }
        }
        return returnPrompts;
    }

    String[] combine(List<LocalizationPrompt> cardPrompts, List<LocalizationPrompt> signaturePrompts, LocalizationPrompt prePrompt, LocalizationPrompt postPrompt) {
        String cardPromptsText = DisplayTextFormatter.join(listSeparator, localizePrompts(cardPrompts));
        String signaturePromptsText = DisplayTextFormatter.join(listSeparator, localizePrompts(signaturePrompts));

        // The card text fills the pre-prompt's argument and the signature text fills the
        // post-prompt's; both are localized even when a list is empty.
        String[] preStringArray = localizePrompt(prePrompt, cardPromptsText);
        String[] postStringArray = localizePrompt(postPrompt, signaturePromptsText);
        String[] resultStringArray = combine(cardPrompts, signaturePrompts, preStringArray, postStringArray);
        String resultString = DisplayTextFormatter.join(spaceSeparator, resultStringArray);
        // The joined sentence becomes the argument of the context's status text, which produces
        // centered lines.
        return localizeStatus(statusDetailsCodes, resultString);
    }

    String[] combine(List<LocalizationPrompt> cardPrompts, List<LocalizationPrompt> signaturePrompts, String[] prePromptArray, String[] postPromptArray) {
        // Keeps parts according to which lists are non-empty: both joins pre and post with ", ",
        // only one keeps that side, and neither gives a single empty line; cards [A] with no
        // signature prompts returns only the pre-prompt array.
        if (cardPrompts.size() > 0 && signaturePrompts.size() > 0) {
            return DisplayTextFormatter.join(prePromptArray, postPromptArray, ", ");
        }
        if (cardPrompts.size() > 0) {
            return prePromptArray;
        }
        if (signaturePrompts.size() > 0) {
            return postPromptArray;
        } else {
            return new String[]{""};
        }
    }
}
