/*
 * Holds one immutable snapshot of a card-processing session: the terminal connection, the
 * transaction's identity and parameters, the provider mode, the merchant, the fallback, status,
 * abort and processing flags, the detected card interface and the workflow graph. Every property
 * is a val, so this data class is changed through copy(), which keeps all the fields not named. A
 * default instance uses "EMPTY" strings, DISCONNECTED, NOT_REGISTERED, abortable true and
 * processing false. Its graph comes from TransactionFlows.createDefaultFlow(), which is evaluated
 * on each construction that omits the graph.
 */
package io.mpos.core.common.obfuscated

import io.mpos.provider.ProviderMode
import io.mpos.shared.accessories.modules.AbstractCardProcessingModule
import io.mpos.transactions.parameters.TransactionParameters

data class CardProcessingState(
    val accessoryId: String = "EMPTY",
    val terminalConnectionState: ConnectionState = ConnectionState.DISCONNECTED,
    val transactionId: String = "EMPTY",
    val transactionParameters: TransactionParameters? = null,
    val providerMode: ProviderMode = ProviderMode.UNKNOWN,
    val merchantId: String = "EMPTY",
    val inFallback: Boolean = false,
    val transactionStatus: TransactionStatus2 = TransactionStatus2.NOT_REGISTERED,
    val isAbortable: Boolean = true,
    val isProcessing: Boolean = false,
    val cardTypeDetected: AbstractCardProcessingModule.ActiveInterface? = null,
    val workflowGraph : WorkflowGraph = TransactionFlows.createDefaultFlow()
) {

    /**
     * Replaces the generated text with a State(...) label; equals and hashCode stay generated and
     * compare every constructor property.
     */
    override fun toString(): String {
        return "State(accessoryId=$accessoryId, terminalConnectionState=$terminalConnectionState, " +
            "transactionId=$transactionId, transactionParameters=$transactionParameters, " +
            "providerMode=$providerMode, merchantId=$merchantId, inFallback=$inFallback, " +
            "transactionStatus=$transactionStatus, isAbortable=$isAbortable, " +
            "cardTypeDetected=$cardTypeDetected, workflowGraph=$workflowGraph)"
    }

    enum class TransactionStatus2 {
        NOT_REGISTERED,
        REGISTERING,
        REGISTERED,
        EXECUTING,
        EXECUTED,
        FINALIZING,
        FINALIZED,
        VOIDING,
        VOIDED,
        COMPLETED
    }

    enum class ConnectionState {
        CONNECTED, CONNECTING, DISCONNECTING, DISCONNECTED
    }
}
