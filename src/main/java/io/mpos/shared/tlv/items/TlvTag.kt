/*
 * Holds a TLV tag as hex and lazily classifies its first byte, giving UNKNOWN for an empty tag or
 * unmatched bits; equality, hash and text use only the hex value.
 */
package io.mpos.shared.tlv.items

import io.mpos.shared.hexstring.HexString
import io.mpos.shared.hexstring.toBytes

data class TlvTag(val value: HexString) {

    private val bytes: ByteArray by lazy {
        value.toBytes()
    }

    val tagClass: TagClass by lazy {
        if (bytes.isEmpty()) return@lazy TagClass.UNKNOWN
        // Example: a first byte of 0x9F masked with 0xC0 gives 0x80.
        val key = (bytes[0].toInt() and TAG_CLASS_MASK).toByte()
        return@lazy TagClass.values().firstOrNull { it.byte == key } ?: TagClass.UNKNOWN
    }
    val type: TagType by lazy {
        if (bytes.isEmpty()) return@lazy TagType.UNKNOWN
        val key = (bytes[0].toInt() and TAG_TYPE_MASK).toByte()
        return@lazy TagType.values().firstOrNull { it.byte == key } ?: TagType.UNKNOWN
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false
        if (other !is TlvTag) return false

        return value == other.value
    }

    override fun hashCode() = value.hashCode()

    override fun toString(): String {
        return value.toString()
    }
}
