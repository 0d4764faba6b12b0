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
    NONE(""),
    ACCESSORY_CONNECTING("Connecting\nto reader"),
    ACCESSORY_WAITING("Waiting\nfor reader"),
    ACCESSORY_CHECKING_FOR_UPDATE("Checking\nfor update"),
    ACCESSORY_UPDATING("Updating\nreader"),
    ACCESSORY_DISCONNECTING("Disconnecting\nreader"),
    ACCESSORY_DONE("Reader\nready"),
    READ_CARD_PRESENT("Please\npresent card"),
    READ_CARD_READING("Reading\ncard"),
    READ_CARD_REMOVE("Please\nremove card"),
    READ_CARD_DONE("Card\nread"),
    PRINTING_RECEIPT("Printing\nreceipt"),
    PRINTING_DONE("Receipt\nprinted"),
    PROCESS_FAILED("Failed\n%s"),
    PROCESS_ABORTED("Aborted");

    private final String text;

    LocalizationPrompt(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
