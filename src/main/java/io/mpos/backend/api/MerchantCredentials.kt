/*
 * Identifies the merchant and provider mode on each backend call.
 */
package io.mpos.backend.api

import io.mpos.provider.ProviderMode

data class MerchantCredentials(
    val merchantId: String,
    val merchantSecret: String,
    val providerMode: ProviderMode,
)
