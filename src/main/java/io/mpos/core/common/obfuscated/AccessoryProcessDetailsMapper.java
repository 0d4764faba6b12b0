/*
 * Turns the fine-grained step enums of the accessory, card-reading, printing and transaction
 * processes into a coarse stage, a prompt to display, or contactless indicator information, each
 * through one static switch. The methods share no state and any can be called alone. A step's
 * stage and its prompt come from separate calls, e.g. UPDATING_ACCESSORY gives stage
 * CONNECTING_TO_ACCESSORY and prompt ACCESSORY_UPDATING. Passing null to any of them throws
 * NullPointerException, as a Java switch on an enum does.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.paymentdetails.ContactlessIndicatorState;
import io.mpos.shared.localization.LocalizationPrompt;
import io.mpos.transactionprovider.TransactionInformation;
import io.mpos.transactionprovider.TransactionProcessDetailsStateDetails;
import io.mpos.transactionprovider.AccessoryProcessDetailsState;
import io.mpos.transactionprovider.AccessoryProcessDetailsStateDetails;
import io.mpos.transactionprovider.CardProcessDetailsState;
import io.mpos.transactionprovider.CardProcessDetailsStateDetails;
import io.mpos.transactionprovider.PrintingProcessDetailsState;
import io.mpos.transactionprovider.PrintingProcessDetailsStateDetails;

/** The stage and the display text that go with each step of the accessory, read-card and printing processes. */
public final class AccessoryProcessDetailsMapper {
    /**
     * Private, so the class serves only as a holder of static mappings.
     */
    private AccessoryProcessDetailsMapper() {
    }

    public static AccessoryProcessDetailsState stateForDetails(AccessoryProcessDetailsStateDetails details) {
        switch (details) {
            case COMPLETED:
                // The three terminal steps map one-to-one onto states of the same name.
                return AccessoryProcessDetailsState.COMPLETED;
            case FAILED:
                return AccessoryProcessDetailsState.FAILED;
            case ABORTED:
                return AccessoryProcessDetailsState.ABORTED;
            case DISCONNECTING_FROM_ACCESSORY:
                return AccessoryProcessDetailsState.DISCONNECTING_FROM_ACCESSORY;
            // Every step not named above, such as CHECKING_FOR_UPDATE, UPDATING_ACCESSORY or
            // CONNECTING_TO_ACCESSORY_RETRYING, is reported as still connecting, so update work
            // counts as part of the connect stage.
            default:
                return AccessoryProcessDetailsState.CONNECTING_TO_ACCESSORY;
        }
    }

    public static LocalizationPrompt accessoryInformationFor(AccessoryProcessDetailsStateDetails details) {
        switch (details) {
            case CONNECTING_TO_ACCESSORY:
                return LocalizationPrompt.ACCESSORY_CONNECTING;
            case CONNECTING_TO_ACCESSORY_RETRYING:
                return LocalizationPrompt.ACCESSORY_WAITING;
            case CHECKING_FOR_UPDATE:
                return LocalizationPrompt.ACCESSORY_CHECKING_FOR_UPDATE;
            case UPDATING_ACCESSORY:
                return LocalizationPrompt.ACCESSORY_UPDATING;
            case DISCONNECTING_FROM_ACCESSORY:
                return LocalizationPrompt.ACCESSORY_DISCONNECTING;
            case COMPLETED:
                return LocalizationPrompt.ACCESSORY_DONE;
            case FAILED:
                return LocalizationPrompt.PROCESS_FAILED;
            case ABORTED:
                return LocalizationPrompt.PROCESS_ABORTED;
            // Steps without a listed prompt map to NONE rather than failing.
            default:
                return LocalizationPrompt.NONE;
        }
    }

    /** NONE for a step that shows nothing new; FAILED takes the error's text as its argument. */
    public static LocalizationPrompt getCardPrompt(CardProcessDetailsStateDetails details) {
        switch (details) {
            case CONNECTING_TO_ACCESSORY:
                return LocalizationPrompt.ACCESSORY_CONNECTING;
            case WAITING_FOR_CARD_PRESENTATION:
                return LocalizationPrompt.READ_CARD_PRESENT;
            case READING_CARD:
                return LocalizationPrompt.READ_CARD_READING;
            case WAITING_FOR_CARD_REMOVAL:
                return LocalizationPrompt.READ_CARD_REMOVE;
            case COMPLETED:
                return LocalizationPrompt.READ_CARD_DONE;
            case FAILED:
                return LocalizationPrompt.PROCESS_FAILED;
            case ABORTED:
                return LocalizationPrompt.PROCESS_ABORTED;
            // INITIALIZED has no case here, so it yields NONE even though getCardState treats it
            // as connecting.
            default:
                return LocalizationPrompt.NONE;
        }
    }

    public static CardProcessDetailsState getCardState(CardProcessDetailsStateDetails details) {
        switch (details) {
            // INITIALIZED shares the connecting stage, so a process that has not yet begun
            // connecting already reports CONNECTING_TO_ACCESSORY.
            case INITIALIZED:
            case CONNECTING_TO_ACCESSORY:
                return CardProcessDetailsState.CONNECTING_TO_ACCESSORY;
            case WAITING_FOR_CARD_PRESENTATION:
                return CardProcessDetailsState.WAITING_FOR_CARD_PRESENTATION;
            case WAITING_FOR_CARD_REMOVAL:
                return CardProcessDetailsState.WAITING_FOR_CARD_REMOVAL;
            case COMPLETED:
                return CardProcessDetailsState.COMPLETED;
            case FAILED:
                return CardProcessDetailsState.FAILED;
            case ABORTED:
                return CardProcessDetailsState.ABORTED;
            // READING_CARD and any other unlisted step fall here and count as PROCESSING, while
            // getCardPrompt still gives READ_CARD_READING for READING_CARD.
            default:
                return CardProcessDetailsState.PROCESSING;
        }
    }

    public static LocalizationPrompt getPrintingPrompt(PrintingProcessDetailsStateDetails details) {
        switch (details) {
            case CONNECTING_TO_ACCESSORY:
                return LocalizationPrompt.ACCESSORY_CONNECTING;
            case SENDING_TO_PRINTER:
                return LocalizationPrompt.PRINTING_RECEIPT;
            case COMPLETED:
                return LocalizationPrompt.PRINTING_DONE;
            case FAILED:
                return LocalizationPrompt.PROCESS_FAILED;
            case ABORTED:
                return LocalizationPrompt.PROCESS_ABORTED;
            // Any printing step not listed above maps to NONE.
            default:
                return LocalizationPrompt.NONE;
        }
    }

    /** The contactless lights while a process without card reading is at this step: processing, done, or off. */
    public static TransactionInformation transactionInformationFor(TransactionProcessDetailsStateDetails details) {
        switch (details) {
            case PROCESSING:
                // A new information object is built on each call for PROCESSING, carrying the
                // PROCESSING indicator state.
                return new DefaultTransactionInformation(ContactlessIndicatorState.PROCESSING);
            case APPROVED:
            // Approved and declined both light the indicator as completed, so the outcome itself
            // is not shown on it.
            case DECLINED:
                return new DefaultTransactionInformation(ContactlessIndicatorState.COMPLETED);
            default:
                // Every other step returns the shared EMPTY instance instead of a new object.
                return DefaultTransactionInformation.EMPTY;
        }
    }

    public static PrintingProcessDetailsState getPrintingState(PrintingProcessDetailsStateDetails details) {
        switch (details) {
            case SENDING_TO_PRINTER:
                return PrintingProcessDetailsState.SENDING_TO_PRINTER;
            case COMPLETED:
                return PrintingProcessDetailsState.COMPLETED;
            case FAILED:
                return PrintingProcessDetailsState.FAILED;
            case ABORTED:
                return PrintingProcessDetailsState.ABORTED;
            // CONNECTING_TO_ACCESSORY and any step not listed above report the connecting stage,
            // as stateForDetails does for its own enum.
            default:
                return PrintingProcessDetailsState.CONNECTING_TO_ACCESSORY;
        }
    }
}
