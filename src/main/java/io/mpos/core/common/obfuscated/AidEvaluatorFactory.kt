/*
 * Picks the AID evaluator for a transaction. Constraint filtering applies only when preferred AID
 * selection is enabled and the cardholder did not choose the application manually. Otherwise the
 * list passes through unchanged.
 */
package io.mpos.core.common.obfuscated

import io.mpos.shared.paymentdetails.DefaultPaymentDetails
import io.mpos.shared.provider.ProcessingOptions
import io.mpos.shared.provider.ProcessingOptionsContainer
import io.mpos.shared.workflows.evaluator.AidEvaluator
import io.mpos.transactions.Transaction

internal class AidEvaluatorFactory(private val processingOptionsContainer: ProcessingOptionsContainer) {
    fun createEvaluator(transaction: Transaction): AidEvaluator {
        // The cast throws ClassCastException if the transaction holds any other payment details
        // type.
        val paymentDetails = transaction.paymentDetails as DefaultPaymentDetails

        return if (processingOptionsContainer.accessoryBehaviors
                        .contains(ProcessingOptions.Behavior.PREFERRED_AID_SELECTION)
                && !paymentDetails.manualApplicationSelection) {
            AidConstraintEvaluator(processingOptionsContainer.aidConstraints)
        } else {
            PassThroughAidEvaluator()
        }
    }
}
