package io.mpos.shared.tlv.items

/**
 * The class bits of a BER tag's first byte (ISO/IEC 8825-1).
 */
enum class TagClass(val byte: Byte) {
    UNIVERSAL(0x00),
    APPLICATION(0x40),
    CONTEXT_SPECIFIC(0x80.toByte()),
    PRIVATE(0xC0.toByte()),
    UNKNOWN(-1)
}
