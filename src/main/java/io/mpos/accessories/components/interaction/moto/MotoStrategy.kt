package io.mpos.accessories.components.interaction.moto

/** Which of the keyed card's fields the merchant must, may or cannot enter for a mail/telephone order. */
interface MotoStrategy {
    fun getCvvInputBehaviour(motoType: MotoType, pan: String): MotoInputBehaviour

    fun getAvsInputBehaviour(pan: String): MotoInputBehaviour
}
