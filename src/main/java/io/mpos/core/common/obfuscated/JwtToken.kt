/*
 * Pairs a token with an epoch-seconds expiry that isExpired checks.
 */
package io.mpos.core.common.obfuscated

data class JwtToken(
    val token: String,
    private val expirySeconds: Int
) {
    val isExpired: Boolean
        get() = System.currentTimeMillis() / 1000 >= expirySeconds
}
