/*
 * Dagger assisted factory producing a nullable MagstripeRefundWorkflow from a nullable wrapper
 * provider.
 */
package io.mpos.core.common.obfuscated

import dagger.assisted.AssistedFactory

@AssistedFactory
fun interface ComponentProcessorFactory {
    fun create(provider: MagstripeRefundWorkflow.MagstripeWrapperProvider?): MagstripeRefundWorkflow?
}
