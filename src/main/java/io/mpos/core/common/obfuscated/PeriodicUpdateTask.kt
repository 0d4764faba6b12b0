/*
 * Runnable that passes one accessory's parameters to the scheduler's update check on every run.
 */
package io.mpos.core.common.obfuscated

import io.mpos.accessories.parameters.AccessoryParameters

internal class PeriodicUpdateTask(private val accessoryParameters: AccessoryParameters, private val scheduler: AccessoryUpdateScheduler): Runnable {

    override fun run() {
        scheduler.runUpdateCheck(accessoryParameters)
    }
}
