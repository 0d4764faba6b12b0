package io.mpos.shared.localization;

/**
 * Turns prompts into the lines a reader displays.
 */
public final class LocalizationServer {
    private static final LocalizationServer INSTANCE = new LocalizationServer();

    /** The locale whose texts are always there. */
    public static final java.util.Locale FALLBACK_DEFAULT = java.util.Locale.ENGLISH;

    /** The texts are kept per language: Locale.UK gives "en", Locale.GERMANY "de". */
    public static java.util.Locale checkAndAssignLocaleWithFallbackToLanguage(java.util.Locale locale) {
        return new java.util.Locale(locale.getLanguage());
    }

    public static LocalizationServer getInstance() {
        return INSTANCE;
    }

    /** The prompt's text with its arguments, one entry per line, as they are (not centered). */
    public String[] getLocalizationArray(LocalizationPromptParameters parameters) {
        String[] centered = getCenteredLocalizationArray(parameters);
        for (int i = 0; i < centered.length; i++) {
            centered[i] = centered[i].trim();
        }
        return centered;
    }

    /** The prompt's text with its arguments, one entry per line, each centered to the reader's width. */
    public String[] getCenteredLocalizationArray(LocalizationPromptParameters parameters) {
        String template = parameters.getPrompt() != null ? parameters.getPrompt().getText() : statusText(parameters);
        // A prompt given fewer arguments than it has places leaves the rest empty.
        int places = template.split("%s", -1).length - 1;
        String[] arguments = java.util.Arrays.copyOf(parameters.getArguments(), Math.max(places, parameters.getArguments().length));
        for (int i = 0; i < arguments.length; i++) {
            if (arguments[i] == null) {
                arguments[i] = "";
            }
        }
        String text = String.format(parameters.getLocale(), template, (Object[]) arguments);
        return centerArrayLines(text.split("\n"), parameters.getLineWidth());
    }

    /**
     * The text of an error key, one line, centered to the parameters' width (none: as it is):
     * "error.ACCESSORY_ERROR" gives "Accessory error".
     */
    public String[] getCenteredLocalizationError(LocalizationPromptParameters parameters) {
        String key = parameters.getId().startsWith("error.") ? parameters.getId().substring("error.".length()) : parameters.getId();
        String text = key.replace('_', ' ').toLowerCase(java.util.Locale.ROOT);
        text = text.isEmpty() ? text : Character.toUpperCase(text.charAt(0)) + text.substring(1);
        return centerArrayLines(new String[]{text}, parameters.getLineWidth());
    }

    /** Pads each line on the left so it sits in the middle of lineWidth; longer lines stay as they are. */
    public static String[] centerArrayLines(String[] lines, int lineWidth) {
        String[] centered = new String[lines.length];
        for (int i = 0; i < lines.length; i++) {
            String line = lines[i].trim();
            int padding = Math.max(0, (lineWidth - line.length()) / 2);
            centered[i] = " ".repeat(padding) + line;
        }
        return centered;
    }

    /**
     * The two lines of a transaction status: what the transaction is ("Payment", "Refund", ...)
     * and how it ended, from the status code's key ("approved", "declined_...", "aborted_...").
     */
    private static String statusText(LocalizationPromptParameters parameters) {
        String key = parameters.getId();
        String outcome;
        if (key.startsWith("approved")) {
            outcome = "approved";
        } else if (key.startsWith("declined")) {
            outcome = "declined";
        } else if (key.startsWith("aborted")) {
            outcome = "aborted";
        } else if (key.startsWith("pending")) {
            outcome = "pending";
        } else if (key.startsWith("error")) {
            outcome = "failed";
        } else {
            outcome = key.replace('_', ' ');
        }
        io.mpos.transactions.TransactionType type = parameters.getTransactionType();
        String subject = type == null ? "Transaction" : type == io.mpos.transactions.TransactionType.PREAUTHORIZE ? "Pre-authorization"
                : type == io.mpos.transactions.TransactionType.VERIFICATION ? "Verification"
                : type == io.mpos.transactions.TransactionType.REFUND ? "Refund" : "Payment";
        return subject + "\n" + outcome;
    }
}
