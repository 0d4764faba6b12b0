package io.mpos.core.common.obfuscated

import io.mpos.shared.paymentdetails.DefaultPaymentDetails
import io.mpos.shared.paymentdetails.PaymentDetailsIccWrapper
import io.mpos.shared.transactions.DefaultTransaction
import io.mpos.specs.bertlv.TLVHelper
import io.mpos.specs.bertlv.TlvObject
import io.mpos.specs.emv.TagAuthorisationResponseCode

/**
 * Prepares the issuer's answer (ARPC) the backend returned for the card: it is passed on only when
 * it carries an authorisation response code, otherwise the card gets none.
 */
internal object ArpcHelper {

    fun processArpc(arpc: Array<TlvObject>?, transaction: DefaultTransaction) {
        val wrapper = PaymentDetailsIccWrapper(transaction.paymentDetails as DefaultPaymentDetails)
        wrapper.dataArpc = if (arpc != null &&
            TLVHelper.findFirstPrimitiveItemInArray(TagAuthorisationResponseCode.TAG_BYTES, arpc) != null) arpc else null
    }
}
