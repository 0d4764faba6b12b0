/*
 * Dagger assisted factory creating a CardPaymentFlow from ComponentParameters.
 */
package io.mpos.core.common.obfuscated

import dagger.assisted.AssistedFactory

@AssistedFactory
fun interface ProcessorFactory {
	fun create(componentParameters: ComponentParameters): CardPaymentFlow
}
