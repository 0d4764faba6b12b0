package io.mpos.core.common.obfuscated

import javax.inject.Inject

/**
 * In-memory token storage.
 * Every merchant ID has its own stored token.
 */
internal class InMemoryMerchantTokenStore @Inject constructor() : TokenStore {
    /**
     * Maps merchant IDs to their tokens
     */
    private val tokens: MutableMap<String, JwtToken> = mutableMapOf()

    /**
     * Save a new token for the merchant and forget any old one
     */
    override fun saveToken(merchantId: String, token: JwtToken) {
        // Tokens exist only for the life of this instance, so nothing is kept across restarts.
        tokens[merchantId] = token
    }

    /**
     * @return true if a token exists for the merchant.
     */
    override fun hasToken(merchantId: String) = tokens.containsKey(merchantId)


    /**
     * @return the last saved token for the merchant
     */
    override fun loadToken(merchantId: String): JwtToken? {
        // Null when no token was ever saved for this merchant ID.
        return tokens[merchantId]
    }
}
