/*
 * Implements the start-transaction listener in an open class, covering identification, application
 * selection, DCC, PIN updates, online authorization, approval, decline, failure, cancel, language
 * switching, EMV errors and alternative cards. Subclasses override the callbacks they need. Every
 * parameter except isFallback is nullable, so overrides must handle a missing accessory,
 * transaction or detail object.
 */
package io.mpos.core.common.obfuscated

import io.mpos.accessories.payment.PaymentAccessory
import io.mpos.errors.MposError
import io.mpos.paymentdetails.ApplicationInformation
import io.mpos.paymentdetails.PinInformation
import io.mpos.shared.accessories.modules.AbstractCardProcessingModule
import io.mpos.shared.accessories.modules.listener.CardProcessingStartTransactionListener
import io.mpos.shared.paymentdetails.MagstripeInformation
import io.mpos.shared.transactions.DefaultTransaction
import java.util.Locale

internal open class StubStartTransactionListener : CardProcessingStartTransactionListener {
    override fun identified(accessory: PaymentAccessory?, transaction: DefaultTransaction?) {
        TODO("Not yet implemented")
    }

    /**
     * Receives the candidate applications as a MutableList, so an override gets a list it can
     * change in place.
     */
    override fun appSelection(
        accessory: PaymentAccessory?,
        transaction: DefaultTransaction?,
        applications: MutableList<ApplicationInformation>?
    ) {
        TODO("Not yet implemented")
    }

    override fun manualApplicationSelection(
        accessory: PaymentAccessory?,
        transaction: DefaultTransaction?
    ) {
        TODO("Not yet implemented")
    }

    /**
     * Together with continueAfterIdentification, one of the two callbacks that return Boolean, so
     * an override must supply a decision rather than only observe.
     */
    override fun dccSelection(accessory: PaymentAccessory?, transaction: DefaultTransaction?): Boolean {
        TODO("Not yet implemented")
    }

    /**
     * Carries both a PinInformation object and an array of text strings, and either of them may be
     * null.
     */
    override fun pinUpdate(
        accessory: PaymentAccessory?,
        transaction: DefaultTransaction?,
        pinUpdate: PinInformation?,
        text: Array<String>?
    ) {
        TODO("Not yet implemented")
    }

    override fun onlineAuthorization(accessory: PaymentAccessory?, transaction: DefaultTransaction?) {
        TODO("Not yet implemented")
    }

    override fun approved(accessory: PaymentAccessory?, transaction: DefaultTransaction?) {
        TODO("Not yet implemented")
    }

    override fun declined(accessory: PaymentAccessory?, transaction: DefaultTransaction?) {
        TODO("Not yet implemented")
    }

    override fun failure(accessory: PaymentAccessory?, transaction: DefaultTransaction?, error: MposError?) {
        TODO("Not yet implemented")
    }

    override fun cancel(
        accessory: PaymentAccessory?,
        transaction: DefaultTransaction?,
        cancelReason: AbstractCardProcessingModule.CancelReason?
    ) {
        TODO("Not yet implemented")
    }

    /**
     * The only callback with no accessory or transaction: it gets the card's and the terminal's
     * preferred locale lists plus a continueAction Runnable.
     */
    override fun switchToShopperLanguage(
        cardPreferredLanguages: MutableList<Locale>?,
        terminalLanguages: MutableList<Locale>?,
        continueAction: Runnable?
    ) {
        TODO("Not yet implemented")
    }

    /**
     * Reports the EMV error type together with a FallbackStatus for the same event.
     */
    override fun emvError(
        accessory: PaymentAccessory?,
        transaction: DefaultTransaction?,
        emvErrorType: AbstractCardProcessingModule.EmvErrorType?,
        fallbackStatus: AbstractCardProcessingModule.FallbackStatus?
    ) {
        TODO("Not yet implemented")
    }

    override fun continueAfterIdentification(
        accessory: PaymentAccessory?,
        transaction: DefaultTransaction?
    ): Boolean {
        TODO("Not yet implemented")
    }

    /**
     * Takes the card type and magstripe data, as detect-card success does, plus a non-null
     * isFallback flag.
     */
    override fun alternativeCard(
        accessory: PaymentAccessory?,
        transaction: DefaultTransaction?,
        cardType: AbstractCardProcessingModule.CardType?,
        magstripeInformation: MagstripeInformation?,
        isFallback: Boolean
    ) {
        TODO("Not yet implemented")
    }
}
