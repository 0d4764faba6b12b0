package io.mpos.core.common.obfuscated

interface AccessoryConnection {

    val state: AccessoryState2

    val accessoryId: String
    /**
     * Keep the returned connection, since it need not be the receiver.
     */
    fun withConfig(config: AccessoryConfig): AccessoryConnection

}
