package io.mpos.shared.tlv.items

/**
 * The constructed bit of a BER tag's first byte.
 */
enum class TagType(val byte: Byte) {
    PRIMITIVE(0x00),
    CONSTRUCTED(0x20),
    UNKNOWN(-1)
}
