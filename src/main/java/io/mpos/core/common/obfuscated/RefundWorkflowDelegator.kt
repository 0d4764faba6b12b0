/*
 * Picks one refund workflow at construction, from the transaction's payment details source and
 * three processing options, and forwards each of its overridden calls to it. ICC refunds prefer
 * the quick-chip workflow, then full EMV, then the generic charge-refund factory. Magnetic stripe
 * refunds use either the US workflow or the generic magstripe one. Contactless refunds go to the
 * charge-refund factory. The choice is fixed in init, so configuration changes after construction
 * do not affect an existing delegator.
 */
package io.mpos.core.common.obfuscated

import io.mpos.paymentdetails.PaymentDetailsSource
import io.mpos.shared.accessories.modules.AbstractCardProcessingModule.ActiveInterface
import io.mpos.shared.paymentdetails.PaymentDetailsMagstripeWrapper
import io.mpos.shared.provider.configuration.Configuration
import io.mpos.shared.transactions.DefaultTransaction
import io.mpos.shared.workflows.PaymentChargeRefundWorkflowFactory
import io.mpos.transactions.TransactionAction
import io.mpos.transactions.actionresponse.TransactionActionResponse
import io.mpos.transactions.actionsupport.TransactionActionSupport
import java.util.EnumSet
import javax.inject.Inject
import javax.inject.Provider

class RefundWorkflowDelegator @Inject
constructor(transaction: DefaultTransaction,
            configuration: Configuration,
            paymentQuickChipIccRefundWorkflow: Provider<PaymentQuickChipIccRefundWorkflow>,
            paymentFullEmvRefundWorkflow: ProcessorFactory,
            paymentUsMagstripeRefundWorkflow: Provider<UsMagstripeRefundWorkflow>,
            paymentMagstripeRefundWorkflow: ComponentProcessorFactory,
            paymentChargeRefundWorkflowFactory: PaymentChargeRefundWorkflowFactory) : ActionExecutor {
    // Assigned once in init and never replaced; the delegator keeps no other state.
    private val delegate: ActionExecutor

    init {
        val isUsMagstripeEnabled = configuration.processingOptionsContainer.isUSMagstripeEnabled
        val quickChipRefundEnabled = configuration.processingOptionsContainer.isQuickChipRefundEnabled
        val fullEmvRefundEnabled = configuration.processingOptionsContainer.isFullEmvRefundEnabled
        // Only the sources listed below are handled; any other source throws in init, so the
        // delegator cannot be built for it.
        delegate = when (transaction.paymentDetails.source) {
            PaymentDetailsSource.ICC -> {
                // The order decides ties: with quick-chip and full EMV both enabled, quick-chip
                // wins. With neither enabled, the factory gets only the ICC interface, and the
                // flag it receives is false on that path.
                when {
                    // Providers and factories are only called in the chosen branch, so workflows
                    // for other branches are never created.
                    quickChipRefundEnabled -> paymentQuickChipIccRefundWorkflow.get()
                    // The full EMV workflow gets a callback that hands each output stream and
                    // transaction to IccDataRecorder.recordIccData.
                    fullEmvRefundEnabled -> paymentFullEmvRefundWorkflow.create { outputStream, _transaction -> IccDataRecorder.recordIccData(outputStream, _transaction) }
                    else -> paymentChargeRefundWorkflowFactory.create(EnumSet.of(ActiveInterface.ICC), quickChipRefundEnabled)
                }
            }
            // Fallback swipes are refunded exactly like plain magnetic stripe reads.
            PaymentDetailsSource.MAGNETIC_STRIPE, PaymentDetailsSource.MAGNETIC_STRIPE_FALLBACK -> {
                when {
                    // With US magstripe disabled, the generic workflow receives the
                    // PaymentDetailsMagstripeWrapper constructor as its factory.
                    isUsMagstripeEnabled -> paymentUsMagstripeRefundWorkflow.get()
                    else -> paymentMagstripeRefundWorkflow.create(::PaymentDetailsMagstripeWrapper)
                }
            }
            PaymentDetailsSource.NFC_ICC, PaymentDetailsSource.NFC_MAGSTRIPE -> {
                // Both contactless sources enable NFC, ICC and magstripe interfaces and pass the
                // quick-chip flag through; the full EMV and US magstripe options play no part
                // here.
                paymentChargeRefundWorkflowFactory.create(EnumSet.of(ActiveInterface.NFC, ActiveInterface.ICC, ActiveInterface.MAGSTRIPE), quickChipRefundEnabled)
            }
            else -> {
                throw IllegalStateException("Can't initialized the workflow based on source " + transaction.paymentDetails.source)
            }
        } as ActionExecutor
    }

    // This and the calls below pass straight to the chosen workflow without checks or changes.
    override fun abort(operationResultListener: OperationResultListener) {
        delegate.abort(operationResultListener)
    }

    override fun abortAsResultOfAccessoryDisconnect() {
        delegate.abortAsResultOfAccessoryDisconnect()
    }

    override fun canBeAborted(): Boolean {
        return delegate.canBeAborted()
    }

    override fun continueWithAction(action: TransactionAction, response: TransactionActionResponse) {
        delegate.continueWithAction(action, response)
    }

    override fun requestAction(action: TransactionAction, support: TransactionActionSupport) {
        delegate.requestAction(action, support)
    }

    override fun start(listener: ExtendedTransactionListener) {
        delegate.start(listener)
    }

}
