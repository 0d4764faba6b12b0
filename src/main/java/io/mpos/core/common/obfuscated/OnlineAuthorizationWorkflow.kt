/*
 * Continues on-device card processing with online authorization. It first clears the ARPC when its
 * authorisation response code is one the accessory handles natively, then turns the module's
 * callback into completion or an error for the listener. The measurement opened in execute is
 * closed in whichever callback fires.
 */
package io.mpos.core.common.obfuscated

import io.mpos.accessories.payment.PaymentAccessory
import io.mpos.errors.MposError
import io.mpos.shared.accessories.ProcessingOnDeviceMeasurement
import io.mpos.shared.accessories.modules.listener.CardProcessingContinueTransactionListener
import io.mpos.shared.helper.Profiler
import io.mpos.shared.paymentdetails.DefaultPaymentDetails
import io.mpos.shared.paymentdetails.PaymentDetailsIccWrapper
import io.mpos.shared.transactions.DefaultTransaction
import io.mpos.specs.bertlv.TLVHelper
import io.mpos.specs.emv.TagAuthorisationResponseCode
import io.mpos.specs.helper.containsBytes
import io.mpos.transactions.Transaction

/**
 * Continues card processing with online authorization and reports the outcome
 * to the workflow listener.
 */
internal class OnlineAuthorizationWorkflow(
    transaction: DefaultTransaction,
    workflow: AbstractPaymentWorkflow,
    private val onlineAuthorizationFlag: Boolean,
    listener: WorkflowFragmentListener?,
    profiler: Profiler
) : AbstractPaymentWorkflowFragment(transaction, workflow, listener, profiler) {

    /**
     * Finds the authorisation response code tag inside the stored ARPC data. If its value is among
     * the accessory's natively supported strong customer authentication codes, the ARPC is removed
     * before processing continues.
     */
    private fun clearArpcIfNativelySupported(accessory: PaymentAccessory) {
        // Casting to DefaultPaymentDetails throws when the transaction holds any other payment
        // details type.
        val iccWrapper = PaymentDetailsIccWrapper(transaction.paymentDetails as DefaultPaymentDetails)
        val existingArpc = iccWrapper.dataArpc
        val tagItem = TLVHelper.findFirstPrimitiveItemInArray(TagAuthorisationResponseCode.TAG_BYTES, existingArpc)
        if (tagItem != null && containsBytes(accessory.nativelySupportedStrongCustomerAuthenticationARCs(), tagItem.value)) {
            iccWrapper.dataArpc = null
        }
    }

    private fun continueWithOnlineAuthorization() {
        if (state == ContinueAbortDecision.ABORT) {
            return
        }

        // Throws a ClassCastException if the transaction's accessory is not a PaymentAccessory.
        val accessory = transaction.accessory as PaymentAccessory
        clearArpcIfNativelySupported(accessory)
        accessory.cardProcessingModule.continueTransactionWithOnlineAuthorization(
            transaction,
            onlineAuthorizationFlag,
            object : CardProcessingContinueTransactionListener {
                // notifyCompleted and notifyError check ABORT again, so an abort that arrives
                // while the device is working keeps the listener silent.
                override fun success(accessory: PaymentAccessory, transaction: Transaction) {
                    ProcessingOnDeviceMeasurement.reportEnd(profiler, "online auth", transaction)
                    notifyCompleted()
                }

                override fun failure(accessory: PaymentAccessory, transaction: Transaction, error: MposError) {
                    ProcessingOnDeviceMeasurement.reportEndWithError(profiler, "failed", transaction)
                    notifyError(error)
                }
            }
        )
    }

    /**
     * Begin is reported before continuing so that the end reported in either callback pairs with
     * it.
     */
    public override fun execute() {
        ProcessingOnDeviceMeasurement.reportBegin(profiler)

        continueWithOnlineAuthorization()
    }
}
