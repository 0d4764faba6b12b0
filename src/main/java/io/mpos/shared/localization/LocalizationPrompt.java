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
    ASKING_FOR_CARD_DATA_INPUT("Enter\ncard data"),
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
    WAITING_FOR_CREDIT_DEBIT_SELECTION("Credit or debit?"),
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
    PROCESS_ABORTED("Aborted"),
    PROVIDER_ACCESSORY_CONNECTING("Connecting\nto reader"),
    BARCODE_SCANNER_ACTIVE("Please\nscan code"),
    SCAN_CODE("%s\nScan code"),
    FAILED("Failed"),
    ABORTED("Aborted"),
    COMPLETED("Completed"),
    ASK_FOR_MOTO_RESULT_CONFIRMATION_ALL_MATCH("CVV and address\nmatch"),
    ASK_FOR_MOTO_RESULT_CONFIRMATION_CVV_MATCH_ONLY("Only CVV\nmatches"),
    ASK_FOR_MOTO_RESULT_CONFIRMATION_ADDRESS_MATCH_ONLY("Only address\nmatches"),
    ASK_FOR_MOTO_RESULT_CONFIRMATION_NO_DATA_MATCHES("CVV and address\ndo not match"),
    ASK_FOR_MOTO_RESULT_CONFIRMATION_DATA_NOT_CHECKED("CVV and address\nnot checked"),
    // the reader's update check and update
    ACCESSORY_NOT_WHITELISTED("Reader not\nwhitelisted"),
    UPDATING_DEVICE("Updating\nplease wait"),
    UPDATING_DEVICE_CONFIGURATION_UPDATE("Updating\nconfiguration"),
    UPDATING_DEVICE_FIRMWARE_UPDATE("Updating\nfirmware"),
    UPDATING_DEVICE_KEY_INJECTION("Updating\nkeys"),
    UPDATING_DEVICE_SOFTWARE_UPDATE("Updating\nsoftware");

    private final String text;

    LocalizationPrompt(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
