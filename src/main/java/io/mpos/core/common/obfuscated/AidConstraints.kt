/*
 * Holds two AID priority lists, preferred and standard, both empty by default.
 */
package io.mpos.core.common.obfuscated

data class AidConstraints(val preferredPriorities: List<AidEntry> = emptyList(), val standardPriorities: List<AidEntry> = emptyList()) {

    data class AidEntry(val aid: String, val priority: Int)
}
