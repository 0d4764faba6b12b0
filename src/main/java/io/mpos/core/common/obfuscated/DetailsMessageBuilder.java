/*
 * Turns a transaction process state into English display lines. text picks a noun from the
 * transaction type and places it in a phrase chosen by the state. linesFor returns that phrase
 * alone, while build adds the formatted amount and caller-supplied lines for the final result.
 * Nothing is cached, so each call builds new arrays.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.shared.transactions.CurrencyWrapper;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.transactionprovider.TransactionProcessDetailsStateDetails;
import io.mpos.transactions.TransactionType;

import java.util.ArrayList;
import java.util.List;

/** The information lines of a transaction process: per step while it runs, and the result at its end. */
public class DetailsMessageBuilder {

    /**
     * The result: its text, the amount (e.g. "Approved", "€23.00"), and the additional lines
     * given that are not null (e.g. the partly approved amount).
     */
    public String[] build(TransactionProcessDetailsStateDetails stateDetails, DefaultTransaction transaction, String[] additional) {
        List<String> lines = new ArrayList<>();
        // A null transaction gives a null type, which text treats as a payment.
        lines.add(text(stateDetails, transaction != null ? transaction.getType() : null));
        // APPROVED_PARTIALLY leaves out the transaction amount, so only the lines in additional
        // can show what was approved. For example, APPROVED on a refund gives ["Refund approved",
        // the amount formatted by CurrencyWrapper].
        if (transaction != null && transaction.getAmount() != null && stateDetails != TransactionProcessDetailsStateDetails.APPROVED_PARTIALLY) {
            lines.add(new CurrencyWrapper(transaction.getCurrency()).formatAmountAndCurrency(transaction.getAmount()));
        }
        if (additional != null) {
            for (String line : additional) {
                if (line != null) {
                    lines.add(line);
                }
            }
        }
        // The first line is always present, so the array holds at least one element.
        return lines.toArray(new String[0]);
    }

    /** The step's text for the transaction type. */
    public static String[] linesFor(TransactionProcessDetailsStateDetails stateDetails, TransactionType type) {
        return new String[]{text(stateDetails, type)};
    }

    private static String text(TransactionProcessDetailsStateDetails stateDetails, TransactionType type) {
        // Only REFUND, PREAUTHORIZE and VERIFICATION get their own noun; any other type, or null,
        // reads as "Payment".
        String what = type == TransactionType.REFUND ? "Refund" : type == TransactionType.PREAUTHORIZE ? "Pre-authorisation"
                : type == TransactionType.VERIFICATION ? "Verification" : "Payment";
        // stateDetails must not be null, because switching on a null enum throws
        // NullPointerException.
        switch (stateDetails) {
            case INITIALIZED:
                return what + " initialized";
            case INITIALIZING_TRANSACTION_QUERYING:
                // The noun is lower-cased in mid-sentence, so PREAUTHORIZE gives "Looking up
                // pre-authorisation".
                return "Looking up " + what.toLowerCase();
            case INITIALIZING_TRANSACTION_REGISTERING:
                return "Registering " + what.toLowerCase();
            case PREPARING_TRANSACTION_ASKING_FOR_TIP:
                return "Asking for tip";
            case CONNECTING_TO_ACCESSORY:
                return "Connecting to reader";
            case CONNECTING_TO_ACCESSORY_CHECKING_FOR_UPDATE:
                return "Checking reader for update";
            case CONNECTING_TO_ACCESSORY_UPDATING:
                return "Updating reader";
            case CONNECTING_TO_ACCESSORY_WAITING_FOR_READER:
                return "Waiting for reader";
            case PROCESSING_WAITING_FOR_CARD_PRESENTATION:
                return "Present card";
            case PROCESSING_WAITING_FOR_PIN:
                return "Waiting for PIN";
            case PROCESSING_WAITING_FOR_CARD_REMOVAL:
                return "Remove card";
            case PROCESSING_ACTION_REQUIRED:
                return "Action required";
            case APPROVED:
                return what + " approved";
            case APPROVED_PARTIALLY:
                return what + " approved partially";
            case ACCEPTED:
                return what + " accepted";
            case DECLINED:
                return what + " declined";
            case ABORTED:
                return what + " aborted";
            case FAILED:
                return what + " failed";
            case INCONCLUSIVE:
                return what + " inconclusive";
            default:
                // Every state not listed above falls back here, giving for example "Processing
                // refund" for a refund.
                return "Processing " + what.toLowerCase();
        }
    }
}
