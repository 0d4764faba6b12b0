/*
 * Wraps another SSLSocketFactory. Each createSocket overload asks the delegate for the socket and
 * then limits its enabled protocols to TLSv1.2 before handing it back. The cipher-suite queries
 * pass through to the delegate unchanged. Trust and key material therefore come only from whatever
 * context produced the delegate.
 */
package io.mpos.core.common.obfuscated

import java.net.InetAddress
import java.net.Socket
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

/**
 * The socket factory of the pinned TLS context: its sockets speak TLS 1.2 only, and trust only
 * what the context's trust store holds.
 */
class PinnedSslSocketFactory(private val delegate: SSLSocketFactory) : SSLSocketFactory() {

    /**
     * Only SSLSocket instances are restricted; any other socket type is returned unchanged. apply
     * returns the same object, so callers get the delegate's socket and not a copy. Setting the
     * protocols here takes effect because the handshake has not yet begun.
     */
    private fun pin(socket: Socket): Socket = socket.apply { if (this is SSLSocket) enabledProtocols = arrayOf("TLSv1.2") }

    override fun getDefaultCipherSuites(): Array<String> = delegate.defaultCipherSuites

    override fun getSupportedCipherSuites(): Array<String> = delegate.supportedCipherSuites

    /**
     * Layers TLS over the already connected socket s. With autoClose true, closing the TLS socket
     * also closes s.
     */
    override fun createSocket(s: Socket, host: String, port: Int, autoClose: Boolean): Socket = pin(delegate.createSocket(s, host, port, autoClose))

    override fun createSocket(host: String, port: Int): Socket = pin(delegate.createSocket(host, port))

    override fun createSocket(host: String, port: Int, localHost: InetAddress, localPort: Int): Socket = pin(delegate.createSocket(host, port, localHost, localPort))

    override fun createSocket(host: InetAddress, port: Int): Socket = pin(delegate.createSocket(host, port))

    override fun createSocket(address: InetAddress, port: Int, localAddress: InetAddress, localPort: Int): Socket = pin(delegate.createSocket(address, port, localAddress, localPort))
}
