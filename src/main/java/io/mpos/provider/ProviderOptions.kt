package io.mpos.provider

/** Who the SDK works for: the merchant's identifier and secret key, and the provider mode. */
class ProviderOptions(val providerMode: ProviderMode, val merchantIdentifier: String, val merchantSecretKey: String)
