/*
 * The only request the server gateway takes: fetch toggles from the backend.
 */
package io.mpos.core.kmp.obfuscated

sealed class StorageRequest {
    object Sync : StorageRequest()
}
