/*
 * Gives the accessory communication listener empty bodies for connect, command sent, response
 * received and disconnect, so every such event it receives is dropped; because the class is open,
 * a subclass can override only the callbacks it needs.
 */
package io.mpos.core.common.obfuscated

import io.mpos.shared.accessories.AccessoryCommunicationPlugins

internal open class NoOpCommunicationListener : AccessoryCommunicationPlugins.CommunicationListener{
    override fun onConnect(accessory: Any) {
        //NO-OP
    }

    override fun onCommandSent(accessory: Any, data: ByteArray) {
        //NO-OP
    }

    override fun onResponseReceived(accessory: Any, data: ByteArray) {
        //NO-OP
    }

    override fun onDisconnected(accessory: Any) {
        //NO-OP
    }
}
