/*
 * Defines the closed set of commands a transaction accepts, with StartTransaction carrying
 * everything needed to begin one.
 */
package io.mpos.core.common.obfuscated

import io.mpos.accessories.parameters.AccessoryParameters
import io.mpos.provider.ProviderMode
import io.mpos.transactions.parameters.TransactionParameters

sealed class TransactionCommand {
    /**
     * Start is not itself a TransactionCommand; it only groups StartTransaction, which is the
     * subtype.
     */
    abstract class Start() {
        data class StartTransaction(
            val providerMode: ProviderMode,
            val merchantId: String,
            val transactionParameters: TransactionParameters,
            val accessoryParameters: AccessoryParameters
        ) : TransactionCommand()
    }
}
