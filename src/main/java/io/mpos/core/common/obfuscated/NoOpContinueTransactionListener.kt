/*
 * Accepts the continue-transaction result and discards it: success and failure both return without
 * using the accessory, transaction or error. The class is final, so it cannot be extended to
 * observe one outcome.
 */
package io.mpos.core.common.obfuscated

import io.mpos.accessories.payment.PaymentAccessory
import io.mpos.errors.MposError
import io.mpos.shared.accessories.modules.listener.CardProcessingContinueTransactionListener
import io.mpos.transactions.Transaction

internal class NoOpContinueTransactionListener : CardProcessingContinueTransactionListener {
    override fun failure(accessory: PaymentAccessory?, transaction: Transaction?, error: MposError?) {
        // NO-OP
    }

    override fun success(accessory: PaymentAccessory?, transaction: Transaction?) {
        // NO-OP
    }
}
