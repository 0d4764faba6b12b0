/*
 * Records, for each accessory parameter set, whether an update is running, so callers can check
 * before they start another. The map is concurrent, so marks and checks from different threads can
 * interleave. Entries are matched through the equality and hashing of AccessoryParameters.
 */
package io.mpos.core.common.obfuscated

import io.mpos.accessories.parameters.AccessoryParameters
import io.mpos.logger.logInfo
import java.util.concurrent.ConcurrentHashMap

open class AccessoryUpdateTracker {
    private val ongoingUpdates = ConcurrentHashMap<AccessoryParameters, Boolean>()

    fun markUpdateStarted(accessoryParameters: AccessoryParameters) {
        ongoingUpdates[accessoryParameters] = true
    }

    fun markUpdateFinished(accessoryParameters: AccessoryParameters) {
        // Sets the entry to false instead of removing it, so finished accessories stay in the map.
        ongoingUpdates[accessoryParameters] = false
    }

    fun isUpdateOngoing(accessoryParameters: AccessoryParameters): Boolean {
        // An accessory that was never marked, or was marked finished, counts as not updating.
        if (ongoingUpdates[accessoryParameters] == true) {
            logInfo("There is ongoing Update Process on this device ${accessoryParameters.accessoryFamily}", "AccessoryUpdateTracker")
            return true
        }
        return false

    }
}
