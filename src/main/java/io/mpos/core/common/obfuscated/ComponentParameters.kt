package io.mpos.core.common.obfuscated

import io.mpos.shared.transactions.DefaultTransaction
import io.mpos.specs.bertlv.TlvObject

/** Records the card's ICC data (its cryptogram TLVs) into the transaction; the full EMV refund calls it before going online. */
fun interface ComponentParameters {
    fun record(iccData: Array<TlvObject>?, transaction: DefaultTransaction)
}
