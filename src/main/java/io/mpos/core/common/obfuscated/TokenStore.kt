/*
 * Per-account contract for saving, checking and loading a JwtToken.
 */
package io.mpos.core.common.obfuscated

interface TokenStore {
    fun saveToken(accountId: String, token: JwtToken)
    fun hasToken(accountId: String): Boolean
    fun loadToken(accountId: String): JwtToken?
}
