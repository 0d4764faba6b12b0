package io.mpos.accessories.components.interaction.moto

/** Any scheme: the CVV and the address may be entered, neither is required. */
object DefaultMotoStrategy : MotoStrategy {
    override fun getCvvInputBehaviour(motoType: MotoType, pan: String): MotoInputBehaviour = MotoInputBehaviour.OPTIONAL

    override fun getAvsInputBehaviour(pan: String): MotoInputBehaviour = MotoInputBehaviour.OPTIONAL
}
