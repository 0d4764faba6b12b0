package io.mpos.core.common.obfuscated

import io.mpos.provider.ProviderMode
import java.net.URI
import javax.inject.Inject

/**
 * Where the payment backend is for each provider mode: TEST (and MOCK/UNKNOWN, which never send)
 * at the system property `mpos.backend.url`, LIVE at `mpos.backend.live.url` (by default the same).
 * Base URLs end with a slash.
 */
class ServiceConfig(private val testUrl: String, private val liveUrl: String) {

    @Inject
    constructor() : this(
        System.getProperty("mpos.backend.url", DEFAULT_URL),
        System.getProperty("mpos.backend.live.url", System.getProperty("mpos.backend.url", DEFAULT_URL))
    )

    fun getBaseUrl(providerMode: ProviderMode): String = withSlash(if (providerMode == ProviderMode.LIVE) liveUrl else testUrl)

    /** The mode whose backend runs on host; TEST first where both share one. */
    fun getProviderMode(host: String): ProviderMode = when (host) {
        URI(testUrl).host -> ProviderMode.TEST
        URI(liveUrl).host -> ProviderMode.LIVE
        else -> ProviderMode.UNKNOWN
    }

    private fun withSlash(url: String) = if (url.endsWith("/")) url else "$url/"

    companion object {
        const val DEFAULT_URL = "http://localhost:8090/"
    }
}
