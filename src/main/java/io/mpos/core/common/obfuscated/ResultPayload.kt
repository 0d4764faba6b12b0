/*
 * Defines a closed set of singleton payload kinds: an empty payload, data payloads and card
 * payloads. Being sealed, a when over them can be exhaustive, and none of them carries any value
 * itself.
 */
package io.mpos.core.common.obfuscated

sealed class ResultPayload {
    object EmptyPayload : ResultPayload()

    sealed class DataPayload : ResultPayload() {
        object ValuePayload : DataPayload()
        object TextPayload : DataPayload()
        object BinaryPayload : DataPayload()
        object ListPayload : DataPayload()
        object MapPayload : DataPayload()
    }

    sealed class CardPayload : ResultPayload() {
        object ContactlessPayload : CardPayload()
        object ChipPayload : CardPayload()
        object MagstripePayload : CardPayload()
        object ManualPayload : CardPayload()
        object EmvPayload : CardPayload()
        object PinPayload : CardPayload()
        object SignaturePayload : CardPayload()
        object ErrorPayload : CardPayload()
    }
}
