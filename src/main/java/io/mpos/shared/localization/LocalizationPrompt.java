package io.mpos.shared.localization;

/**
 * The reader texts, in English; "\n" separates display lines and %s takes the argument.
 */
public enum LocalizationPrompt {
    ASKING_FOR_TIP_CONFIRMATION("Amount %s\nAdd a tip?"),
    ASKING_FOR_TOTAL_AMOUNT_CONFIRMATION("Total %s\nConfirm?"),
    MAXIMUM_TIP_AMOUNT("Maximum tip\n%s"),
    MAXIMUM_TOTAL_AMOUNT("Maximum total\n%s"),
    SWIPE_CARD_WITHOUT_AMOUNT("Please\nswipe card");

    private final String text;

    LocalizationPrompt(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
