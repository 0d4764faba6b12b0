package io.mpos.shared.localization;

/**
 * The reader texts, in English; "\n" separates display lines and %s takes the argument.
 */
public enum LocalizationPrompt {
    ASKING_FOR_TIP_CONFIRMATION("Amount %s\nAdd a tip?"),
    ASKING_FOR_TOTAL_AMOUNT_CONFIRMATION("Total %s\nConfirm?"),
    MAXIMUM_TIP_AMOUNT("Maximum tip\n%s"),
    MAXIMUM_TOTAL_AMOUNT("Maximum total\n%s"),
    SWIPE_CARD_WITHOUT_AMOUNT("Please\nswipe card"),
    // used by the payment workflows; %s takes the amount or the status lines
    NONE(""),
    APPLICATION_SELECTION("Select\napplication"),
    AUTHORIZING_TRANSACTION("Authorizing\nplease wait"),
    AUTHORIZING_TRANSACTION_REMOVE_CARD("Authorizing\nremove card"),
    CARD_NOT_SUPPORTED_ICC_MAGSTRIPE("Card not supported\ntry another card"),
    COMPLETED_WITH_STATUS("%s\n%s"),
    COMPLETING_TRANSACTION("Completing\nplease wait"),
    GENERIC_ERROR("Error"),
    INSERT_CARD("%s\nInsert card"),
    INSERT_OR_SWIPE_CARD("%s\nInsert or swipe card"),
    INSERT_OR_SWIPE_CARD_ACTIVATE_NFC("%s\nInsert, swipe or tap"),
    PROCESSING_TRANSACTION("Processing\nplease wait"),
    PROVIDE_IDENTIFICATION("Checking\nidentification"),
    PROVIDE_SIGNATURE("Please sign"),
    PROVIDE_SIGNATURE_WITH_STATUS("%s\n%s\nPlease sign"),
    REMOVE_CARD("Remove card"),
    REMOVE_CARD_WITH_IDENTIFICATION("Checking identification\nremove card"),
    REMOVE_CARD_WITH_PROCESSING("Processing\nremove card"),
    REMOVE_CARD_WITH_SIGNATURE("Please sign\nremove card"),
    REMOVE_CARD_WITH_STATUS("%s\n%s\nRemove card"),
    SWIPE_CARD("%s\nSwipe card"),
    TRANSACTION_ABORTING("Aborting"),
    WAITING_FOR_CREDIT_DEBIT_SELECTION("Credit or debit?");

    private final String text;

    LocalizationPrompt(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
