/*
 * Lists the messages of a card payment, from the intro through PIN entry to the transaction
 * outcome and card removal, each carrying a string key.
 */
package io.mpos.core.common.obfuscated

enum class DisplayMessage (val key : String) {
    INTRO ("Intro"),
    PIN_PAD_DESCRIPTION("PinPadDescription"),
    PIN_ACCEPTED("PinAccepted"),
    PIN_IS_INCORRECT("PinIsIncorrect"),
    PIN_IS_INCORRECT_ON_LAST_TRY("PinIsIncorrectOnLastTry"),
    PIN_ENTRY_CANCELLED("PinEntryCancelled"),
    TRANSACTION_FAILED("TransactionFailed"),
    TRANSACTION_APPROVED("TransactionApproved"),
    TRANSACTION_DECLINED("TransactionDeclined"),
    TRANSACTION_ACCEPTED("TransactionAccepted"),
    REMOVE_CARD("RemoveCard")
}
