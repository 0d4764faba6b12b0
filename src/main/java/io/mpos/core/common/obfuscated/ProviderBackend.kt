package io.mpos.core.common.obfuscated

/**
 * The backend a provider uses in one [io.mpos.provider.ProviderMode], as [ProviderBackendFactory]
 * creates it. No code calls its members, so it declares none.
 */
internal interface ProviderBackend
