/*
 * Decides whether CVV and AVS entry is mandatory, optional or disabled for a mail or telephone
 * order, based on the card scheme detected from the PAN. Both public methods share one lookup that
 * maps a scheme to a CVV/AVS pair. If the scheme is unrecognised or unlisted, they fall back to
 * DefaultMotoStrategy.
 */
package io.mpos.core.common.obfuscated

import io.mpos.accessories.components.interaction.moto.DefaultMotoStrategy
import io.mpos.accessories.components.interaction.moto.MotoInputBehaviour
import io.mpos.accessories.components.interaction.moto.MotoStrategy
import io.mpos.accessories.components.interaction.moto.MotoType
import io.mpos.paymentdetails.PaymentDetailsScheme
import io.mpos.shared.provider.CardHelper

internal class SchemeMotoStrategy : MotoStrategy {

    /**
     * Only the VISA branch reads motoType, so every other scheme gets the same CVV behaviour for
     * any order type.
     */
    override fun getCvvInputBehaviour(motoType: MotoType, pan: String): MotoInputBehaviour {
        return resolveBehaviours(motoType, pan)
                ?.cvvBehaviour
                ?: DefaultMotoStrategy.getCvvInputBehaviour(motoType, pan)
    }

    override fun getAvsInputBehaviour(pan: String): MotoInputBehaviour {
        // Null is harmless here: only the AVS half is read, and no scheme's AVS depends on
        // motoType.
        return resolveBehaviours(null, pan)
                ?.avsBehaviour
                ?: DefaultMotoStrategy.getAvsInputBehaviour(pan)
    }

    /**
     * A null result means the PAN has no recognised scheme or the scheme has no branch below,
     * which sends callers to the default strategy.
     */
    private fun resolveBehaviours(motoType: MotoType?, pan: String): BehaviourPair? {
        val scheme = CardHelper.schemeForAccountNumber(pan, true)
        if (scheme != null) {
            when (scheme) {
                PaymentDetailsScheme.VISA -> {
                    // Visa disables CVV for mail orders and requires it for every other order
                    // type.
                    return BehaviourPair(
                            cvvBehaviour = if (motoType == MotoType.MAIL_ORDER) MotoInputBehaviour.DISABLED else MotoInputBehaviour.MANDATORY,
                            avsBehaviour = MotoInputBehaviour.OPTIONAL
                    )
                }
                PaymentDetailsScheme.MASTERCARD -> return BehaviourPair(MotoInputBehaviour.MANDATORY, MotoInputBehaviour.OPTIONAL)
                PaymentDetailsScheme.MAESTRO -> {
                    // Maestro PANs in the IIN ranges below need CVV, while other Maestro cards
                    // leave it optional. AVS is disabled either way.
                    return if (isUkMaestroPan(pan))
                        BehaviourPair(MotoInputBehaviour.MANDATORY, MotoInputBehaviour.DISABLED)
                    else
                        BehaviourPair(MotoInputBehaviour.OPTIONAL, MotoInputBehaviour.DISABLED)
                }
                PaymentDetailsScheme.UNION_PAY -> return BehaviourPair(MotoInputBehaviour.MANDATORY, MotoInputBehaviour.DISABLED)
                PaymentDetailsScheme.JCB -> return BehaviourPair(MotoInputBehaviour.DISABLED, MotoInputBehaviour.DISABLED)
                PaymentDetailsScheme.DINERS, PaymentDetailsScheme.DISCOVER -> return BehaviourPair(MotoInputBehaviour.MANDATORY, MotoInputBehaviour.DISABLED)
                else -> {
                }
            }
        }
        return null
    }

    private fun isUkMaestroPan(pan: String): Boolean {
        // All IINs are six characters, so string order matches numeric order; for example, 675950
        // falls in the first range. A PAN shorter than six characters throws
        // StringIndexOutOfBoundsException.
        val iin = pan.substring(0, 6)
        return iin in "675900".."675999" || iin in "676770".."676774"
    }

    private data class BehaviourPair(val cvvBehaviour: MotoInputBehaviour, val avsBehaviour: MotoInputBehaviour) {
        override fun toString(): String {
            return "Strategy(cvvBehaviour=$cvvBehaviour, avsBehaviour=$avsBehaviour)"
        }
    }
}
