/*
 * Implements the detect-card listener's success, failure and cancel callbacks in an open class
 * that subclasses can override. Of the three, only failure does any work of its own: it first logs
 * the error at warning level under the TerminalGateway tag.
 */
package io.mpos.core.common.obfuscated

import io.mpos.accessories.payment.PaymentAccessory
import io.mpos.errors.MposError
import io.mpos.logger.logWarn
import io.mpos.shared.accessories.modules.AbstractCardProcessingModule
import io.mpos.shared.accessories.modules.listener.CardProcessingDetectCardListener
import io.mpos.shared.paymentdetails.MagstripeInformation

internal open class StubDetectCardListener : CardProcessingDetectCardListener {
    override fun success(
        accessory: PaymentAccessory?,
        cardType: AbstractCardProcessingModule.CardType?,
        magstripeInformation: MagstripeInformation?
    ) {
        TODO("Not yet implemented")
    }

    override fun failure(accessory: PaymentAccessory?, error: MposError?) {
        // The string template renders a null error as "error: null".
        logWarn("error: $error", "TerminalGateway")
        TODO("Not yet implemented")
    }

    override fun cancel(
        accessory: PaymentAccessory?,
        cancelReason: AbstractCardProcessingModule.CancelReason?
    ) {
        TODO("Not yet implemented")
    }
}
