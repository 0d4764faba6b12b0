/*
 * Masks for a tag's first byte, and a parser from text to TlvTag.
 */
@file:JvmName("TlvTagKt")

package io.mpos.shared.tlv.items

import io.mpos.shared.hexstring.toHexString

internal const val TAG_CLASS_MASK = 0xC0 // 1100_0000B
internal const val TAG_TYPE_MASK  = 0x20 // 0010_0000B

/**
 * The !! throws NullPointerException when the text yields no hex string.
 */
fun tag(string: String) = string.toHexString()!!.let { TlvTag(it) }
