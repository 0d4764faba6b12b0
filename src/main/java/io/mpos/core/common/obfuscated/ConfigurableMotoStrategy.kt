/*
 * Wraps another MotoStrategy, asks it first and raises an OPTIONAL CVV or AVS result to MANDATORY
 * when the matching flag is set. MANDATORY and DISABLED results pass through as they are. With the
 * defaults, both flags are off and the base is SchemeMotoStrategy, so it behaves exactly like that
 * strategy.
 */
package io.mpos.core.common.obfuscated

import io.mpos.accessories.components.interaction.moto.MotoInputBehaviour
import io.mpos.accessories.components.interaction.moto.MotoStrategy
import io.mpos.accessories.components.interaction.moto.MotoType

internal class ConfigurableMotoStrategy(private val requireCvvIfOptional: Boolean = false,
                                        private val requireAvsIfOptional: Boolean = false,
                                        private val baseStrategy: MotoStrategy = SchemeMotoStrategy()) : MotoStrategy {

    override fun getAvsInputBehaviour(pan: String): MotoInputBehaviour {
        return baseStrategy.getAvsInputBehaviour(pan)
                .let {
                    // For example, the scheme strategy gives a Mastercard PAN OPTIONAL AVS, which
                    // becomes MANDATORY when requireAvsIfOptional is true.
                    if (it == MotoInputBehaviour.OPTIONAL && requireAvsIfOptional) {
                        MotoInputBehaviour.MANDATORY
                    } else it
                }
    }

    override fun getCvvInputBehaviour(motoType: MotoType, pan: String): MotoInputBehaviour {
        return baseStrategy.getCvvInputBehaviour(motoType, pan)
                .let {
                    if (it == MotoInputBehaviour.OPTIONAL && requireCvvIfOptional) {
                        MotoInputBehaviour.MANDATORY
                    } else it
                }
    }
}
