/*
 * Static helpers that open and close one profiler measurement under the on-device processing
 * category, with fixed message prefixes. The begin call and every end variant pass the same
 * category. The plain and error ends differ only in the profiler method they call. The transaction
 * variants let the profiler build the final text from the prefixed outcome and the transaction.
 */
package io.mpos.shared.accessories;

import io.mpos.shared.accessories.modules.AbstractCardProcessingModule;
import io.mpos.shared.helper.Profiler;
import io.mpos.transactions.Transaction;

/**
 * Measures the part of a payment the reader does on its own (card read, PIN, the card's
 * decision), from the start of card processing to the card module's answer.
 */
public class ProcessingOnDeviceMeasurement {

    public static void reportBegin(Profiler profiler) {
        profiler.beginMeasurement(Profiler.Category.TRANSACTION_PROCESSING_ON_DEVICE, "processing on device");
    }

    public static void reportEnd(Profiler profiler, String outcome) {
        profiler.endMeasurement(Profiler.Category.TRANSACTION_PROCESSING_ON_DEVICE, "processing on device ended: " + outcome);
    }

    public static void reportEnd(Profiler profiler, String outcome, Transaction transaction) {
        // The prefixed outcome goes through createTransactionMessage, so the profiler decides the
        // final wording, not this class.
        profiler.endMeasurement(Profiler.Category.TRANSACTION_PROCESSING_ON_DEVICE, profiler.createTransactionMessage("processing on device ended: " + outcome, transaction));
    }

    /**
     * Takes free-form information, such as the text built by informationFromEmvError.
     */
    public static void reportEndWithError(Profiler profiler, String information) {
        profiler.endMeasurementWithError(Profiler.Category.TRANSACTION_PROCESSING_ON_DEVICE, "processing on device failed: " + information);
    }

    public static void reportEndWithError(Profiler profiler, String outcome, Transaction transaction) {
        profiler.endMeasurementWithError(Profiler.Category.TRANSACTION_PROCESSING_ON_DEVICE, profiler.createTransactionMessage("processing on device failed: " + outcome, transaction));
    }

    public static String informationFromEmvError(Transaction transaction, AbstractCardProcessingModule.EmvErrorType errorType, AbstractCardProcessingModule.FallbackStatus fallbackStatus) {
        // For example, CARD_ICC_ERROR with ALLOWED gives "emv error CARD_ICC_ERROR, fallback
        // ALLOWED (transaction " plus the identifier and ")". A null enum prints as null, and a
        // null transaction throws.
        return "emv error " + errorType + ", fallback " + fallbackStatus + " (transaction " + transaction.getIdentifier() + ")";
    }
}
