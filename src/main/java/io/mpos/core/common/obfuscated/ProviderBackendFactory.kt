package io.mpos.core.common.obfuscated

import dagger.assisted.AssistedFactory

import io.mpos.provider.ProviderMode

/**
 * Assisted factory that creates a [ProviderBackend] for the given [ProviderMode].
 */
@AssistedFactory
internal interface ProviderBackendFactory {
    /**
     * Only the mode is given per call; Dagger supplies the other constructor dependencies.
     */
    fun create(providerMode: ProviderMode): ProviderBackend
}
