package io.mpos.shared.hexstring

/**
 * Text of an even number of hex digits, upper case.
 */
data class HexString(val value: String) {
    override fun toString(): String = value
}

/** Null when the text is not an even number of hex digits. */
fun String.toHexString(): HexString? =
    if (length % 2 == 0 && all { Character.digit(it, 16) >= 0 }) HexString(uppercase()) else null

fun HexString.toBytes(): ByteArray = ByteArray(value.length / 2) { value.substring(2 * it, 2 * it + 2).toInt(16).toByte() }
