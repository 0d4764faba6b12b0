package io.mpos.core.common.obfuscated

/**
 * Both lists default to empty, so either may be omitted.
 */
data class AidConstraints(val preferredPriorities: List<Entry> = emptyList(), val standardPriorities: List<Entry> = emptyList()) {

    data class Entry(val aid: String, val priority: Int)
}
