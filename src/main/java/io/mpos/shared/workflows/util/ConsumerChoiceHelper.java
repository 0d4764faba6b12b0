package io.mpos.shared.workflows.util;

import io.mpos.shared.provider.ProcessingOptions;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.transactions.TransactionType;

import java.util.EnumSet;

/**
 * Consumer choice: the shopper may pick which of a co-badged card's applications pays, by
 * pressing cancel while the card prompt is shown.
 */
public class ConsumerChoiceHelper {

    /** Offered when the processing options turn it on, for payments (not refunds or verifications). */
    public static boolean isConsumerChoiceEnabled(EnumSet<ProcessingOptions.Behavior> behaviors, DefaultTransaction transaction) {
        return behaviors.contains(ProcessingOptions.Behavior.CONSUMER_CHOICE)
                && (transaction.getType() == TransactionType.CHARGE || transaction.getType() == TransactionType.PREAUTHORIZE);
    }

    /** The line under the card prompt that tells the shopper how to choose. */
    public static String getConsumerChoiceFooterText(DefaultTransaction transaction) {
        return "Press CANCEL to choose the card application";
    }
}
