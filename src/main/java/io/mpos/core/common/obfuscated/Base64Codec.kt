package io.mpos.core.common.obfuscated

import java.util.Base64

/**
 * Base64 with the platform's flags: [URL_SAFE] (8) decodes the URL alphabet, padding optional.
 */
object Base64Codec {
    const val URL_SAFE = 8

    @JvmStatic
    fun decode(text: String, flags: Int): ByteArray =
        if (flags and URL_SAFE != 0) Base64.getUrlDecoder().decode(text) else Base64.getMimeDecoder().decode(text)
}
