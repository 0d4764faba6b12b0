/*
 * Builds a TLS 1.2 context that trusts only the certificates in a BKS keystore asset. It returns
 * the context's socket factory wrapped in PinnedSslSocketFactory together with the X509 trust
 * manager from the same factory.
 */
package io.mpos.core.common.obfuscated

import io.mpos.shared.helper.AssetsHandler
import java.security.KeyStore
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

object SslContextFactory {

    private fun createTrustManagerFactory(): TrustManagerFactory {
        val `is` = AssetsHandler.getInstance().resolveAndCheckAsset("trust_root.bks")
        val tks = KeyStore.getInstance("BKS")
        // use closes the asset stream after loading, also when load throws.
        `is`.use { tks.load(it, "KEYSTORE_PASSWORD_PLACEHOLDER".toCharArray()) }
        val tmf = TrustManagerFactory.getInstance("X509")
        tmf.init(tks)
        return tmf
    }

    fun createSslContext(): SSLHolder {

        val tmf = createTrustManagerFactory()
        val sc = SSLContext.getInstance("TLSv1.2")
        // Null key managers mean no client certificate is offered; null SecureRandom selects the
        // default source.
        sc.init(null, tmf.getTrustManagers(), null)
        val factory = sc.socketFactory
        val pinnedSocketFactory = PinnedSslSocketFactory(factory)
        // Only the first trust manager is used, cast unchecked to X509TrustManager.
        val trustManager = tmf.getTrustManagers()[0] as X509TrustManager
        return SSLHolder(pinnedSocketFactory, trustManager)
    }

    data class SSLHolder(val sslFactory: SSLSocketFactory, val x509TrustManager: X509TrustManager)
}
