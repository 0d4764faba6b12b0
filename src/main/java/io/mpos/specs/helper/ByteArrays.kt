package io.mpos.specs.helper

/** Whether [bytes] equals one of [candidates], byte for byte. */
fun containsBytes(candidates: List<ByteArray>, bytes: ByteArray?): Boolean =
    bytes != null && candidates.any { it.contentEquals(bytes) }
