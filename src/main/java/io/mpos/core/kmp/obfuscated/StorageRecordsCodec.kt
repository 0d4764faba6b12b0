/*
 * Names and reads the JSON toggle file for one merchant and provider mode.
 */
package io.mpos.core.kmp.obfuscated

import io.mpos.featuretoggles.internal.gateway.storage.StorageRecords
import io.mpos.provider.ProviderMode
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

class StorageRecordsCodec(
    val storage: FeatureToggleFileStorage,
    val merchantId: String,
    val providerMode: ProviderMode,
) {
    fun fileName(name: String, mode: ProviderMode): String {
        // Each run of characters other than letters, digits, hyphen, dot or underscore becomes one
        // underscore, so "shop #1" becomes "shop_1".
        return "${"[^a-zA-Z0-9\\-._]+".toRegex().replace(name, "_")}-${mode}.json"
    }

    fun readRecords(): StorageRecords {
        // A missing or unparsable file yields empty records instead of an exception.
        return runCatching {
            Json.decodeFromString<StorageRecords>(
                storage.readText(fileName(merchantId, providerMode))
            )
        }.getOrDefault(StorageRecords(emptyList()))
    }
}
