package io.mpos.core.common.obfuscated

// The workflow graph is keyed by payment phases and moved on by result payloads.
typealias AccessoryState = PaymentPhase
typealias AccessoryConfig = ResultPayload

interface AccessoryConnection {

    val currentPhase: AccessoryState

    val accessoryId: String
    /**
     * Keep the returned connection, since it need not be the receiver.
     */
    fun withConfig(config: AccessoryConfig): AccessoryConnection

}
