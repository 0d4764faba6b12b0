/*
 * Decides whether a card read from its magnetic stripe may go on as a swipe by checking the
 * track's service code. execute first asks isServiceCodeCheckRequired; when no local check is
 * needed it calls listener.onCancel() at once. Otherwise it gets the magstripe information through
 * the wrapper provider, and verifyServiceCode runs its checks in a fixed order. The first check
 * that fails sends one CardDetectionState event and stops. If none fails, the call ends with
 * listener.onCancel(), and it may first rewrite the transaction's fallback fields.
 */
package io.mpos.core.common.obfuscated

import io.mpos.paymentdetails.PaymentDetailsSource
import io.mpos.shared.helper.Log
import io.mpos.shared.paymentdetails.DefaultPaymentDetails
import io.mpos.shared.paymentdetails.MagstripeServiceCode
import io.mpos.shared.paymentdetails.PaymentDetailsFallbackReason
import io.mpos.shared.paymentdetails.PaymentDetailsSchemesContainer
import io.mpos.shared.provider.ProcessingOptions
import io.mpos.shared.provider.ProcessingOptionsContainer
import io.mpos.shared.transactions.DefaultTransaction
import io.mpos.transactions.TransactionMode

internal class MagstripeServiceCodeVerification(
    private val transaction: DefaultTransaction,
    private val processingOptionsContainer: ProcessingOptionsContainer,
    private val magstripeWrapperProvider: MagstripeRefundWorkflow.MagstripeWrapperProvider,
    private val schemesContainer: PaymentDetailsSchemesContainer,
    private val listener: TaskCallback
) : AbstractWorkflowStep() {

    private val logTag = "MagstripeServiceCodeVerificationWorkflowFragment"

    /**
     * The chip check comes first, so a chip card that is not a fallback, where ICC is allowed,
     * gets INSERT_REQUIRED even when its goods/services indicator would also reject it.
     */
    private fun verifyServiceCode(magstripeServiceCode: MagstripeServiceCode) {
        // The cast expects paymentDetails to be a DefaultPaymentDetails; any other type throws
        // ClassCastException here.
        val paymentDetails = transaction.paymentDetails as DefaultPaymentDetails

        if (magstripeServiceCode.serviceCodeIndicatesChipPresent() && !paymentDetails.isFallback
            && processingOptionsContainer.isSourceAllowed(PaymentDetailsSource.ICC)
        ) {
            Log.i(logTag, "Card has a chip, insert required")
            listener.onEvent(CardDetectionState.INSERT_REQUIRED)
            return
        }

        // When the schemes container sets isMagstripeLimitServiceCodeChecks, the goods/services
        // check is skipped entirely.
        if (!schemesContainer.isMagstripeLimitServiceCodeChecks && !magstripeServiceCode.serviceCodeIndicatesGoodsAndServicesAllowed()) {
            Log.i(logTag, "Goods/services are not allowed")
            listener.onEvent(CardDetectionState.CARD_NOT_SUPPORTED)
            return
        }

        // This is reached only after the chip check, so it handles a card marked as fallback whose
        // code shows no chip. The swipe is then relabelled as plain magnetic stripe, with reason
        // UNKNOWN, before onCancel.
        if (!magstripeServiceCode.serviceCodeIndicatesChipPresent() && paymentDetails.isFallback
        ) {
            Log.i(logTag, "Card does not have a chip but we thought this was a magstripe fallback; setting to pure magstripe instead")
            (transaction.paymentDetails as DefaultPaymentDetails).isFallback = false
            (transaction.paymentDetails as DefaultPaymentDetails).fallbackReason = PaymentDetailsFallbackReason.UNKNOWN
            (transaction.paymentDetails as DefaultPaymentDetails).source = PaymentDetailsSource.MAGNETIC_STRIPE
        }

        listener.onCancel()
    }

    /**
     * The wrapper is built from the transaction's current paymentDetails. A null service code ends
     * the check with CARD_NOT_SUPPORTED, and verifyServiceCode is not called.
     */
    private fun readMagstripeServiceCode() {
        val magstripeWrapper = magstripeWrapperProvider.provide(transaction.paymentDetails)

        val magstripeInformation = magstripeWrapper.getMagstripeInformation()
        if (magstripeInformation.serviceCode != null) {
            verifyServiceCode(magstripeInformation.serviceCode!!)
        } else {
            Log.i(logTag, "No service code found on card, card not supported")
            listener.onEvent(CardDetectionState.CARD_NOT_SUPPORTED)
        }
    }

    /**
     * Example: OFFLINE mode returns true whatever the behaviors are. An online transaction whose
     * accessory behaviors include EXTENDED_MAGSTRIPE_SERVICE_CODE_BACKEND_CHECKS returns false, so
     * the local check is skipped.
     */
    private fun isServiceCodeCheckRequired(): Boolean {
        return transaction.mode === TransactionMode.OFFLINE || !processingOptionsContainer.accessoryBehaviors.contains(
            ProcessingOptions.Behavior.EXTENDED_MAGSTRIPE_SERVICE_CODE_BACKEND_CHECKS
        )
    }

    override fun execute() {
        if (this.isServiceCodeCheckRequired()) {
            readMagstripeServiceCode()
        } else {
            listener.onCancel()
        }
    }
}
