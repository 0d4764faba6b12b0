/*
 * Runs periodic update checks for each configured accessory on a shared scheduled executor, one
 * fixed-rate task per accessory. A run is skipped when any tracked transaction is ongoing.
 * Otherwise it marks the update as started in the tracker. A keep-alive accessory is first
 * disconnected from the transaction module holding it, and then the reader is connected with
 * retries, updated and disconnected. The connect, update and disconnect steps are chained through
 * asynchronous listener callbacks, and retries are scheduled back onto the same executor. The
 * failure, abort, exception and post-update disconnect paths call markUpdateFinished for the same
 * parameters.
 */
package io.mpos.core.common.obfuscated

import io.mpos.accessories.Accessory
import io.mpos.accessories.parameters.AccessoryParameters
import io.mpos.errors.MposRuntimeException
import io.mpos.logger.logInfo
import io.mpos.shared.TransactionPlugin
import io.mpos.shared.provider.DefaultProvider
import io.mpos.shared.transactionprovider.DefaultAccessoryModule
import io.mpos.shared.updatecheck.ExecutorConfig
import io.mpos.shared.updatecheck.PeriodicalUpdateRunner
import io.mpos.transactionprovider.AccessoryConnectListener
import io.mpos.transactionprovider.AccessoryDisconnectListener2
import io.mpos.transactionprovider.AccessoryModule
import io.mpos.transactionprovider.AccessoryProcessDetails
import io.mpos.transactionprovider.AccessoryProcessDetailsState
import io.mpos.transactionprovider.AccessoryUpdateListener
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class AccessoryUpdateScheduler(private val defaultProvider: DefaultProvider,
                               private val accessoryModule: DefaultAccessoryModule,
                               private val executor: ScheduledExecutorService,
                               private val config: ExecutorConfig,
                               private val transactionPlugin: TransactionPlugin,
                               private val accessoryUpdateTrackerPlugin: AccessoryUpdateTracker) : PeriodicalUpdateRunner {

    companion object {
        @JvmField
        val TAG = "PeriodicalUpdateRunner"
    }

    override fun start() {
        // Each accessory's first run is staggered by delay times its index, both in milliseconds.
        // For example, with delay 5000 and three accessories, they start at 0, 5000 and 10000 ms,
        // then each repeats every period ms.
        config.accessoryParameters.forEachIndexed { i, accessoryParams ->
            logInfo("Started cyclic update with period: ${config.period} and delay: ${config.delay * i}", TAG)
            // scheduleAtFixedRate suppresses all later runs of a task once a run throws, which is
            // why runUpdateCheck catches MposRuntimeException instead of letting it escape.
            executor.scheduleAtFixedRate(
                    PeriodicUpdateTask(accessoryParams, this),
                    config.delay * i,
                    config.period,
                    TimeUnit.MILLISECONDS
            )
        }
    }

    override fun stop() {
        // After shutdown the executor accepts no new tasks, so periodic runs end and retry
        // scheduling from connectWithRetry is rejected.
        executor.shutdown()
    }

    /**
     * Entry point for PeriodicUpdateTask on an executor thread. On MposRuntimeException it marks
     * the update finished, even when the failure came before markUpdateStarted, so the tracker is
     * not left in the started state.
     */
    internal fun runUpdateCheck(accessoryParameters: AccessoryParameters) {
        logInfo("Started periodical update check on: ${accessoryParameters.getAccessoryFamily().name}", TAG)
        try {
            checkAndUpdate(accessoryParameters)
        } catch (e: MposRuntimeException) {
            accessoryUpdateTrackerPlugin.markUpdateFinished(accessoryParameters)
            logInfo(String.format("Could not perform periodical update for: %s, because: %s", accessoryParameters.getAccessoryFamily(), e.message), TAG)
        }
    }

    private fun checkAndUpdate(accessoryParameters: AccessoryParameters) {
        logInfo("PeriodicalUpdateRunnerInstance: $this", TAG)
        // A busy terminal skips this cycle without touching the tracker, and the next fixed-rate
        // run tries again.
        if (isTerminalIdle()) {
            accessoryUpdateTrackerPlugin.markUpdateStarted(accessoryParameters)
            // A keep-alive accessory may still be held by a transaction module, so it is released
            // first; others are connected directly.
            if (accessoryParameters.isKeepAlive()) {
                disconnectAndUpdate(accessoryParameters)
            } else {
                connectWithRetry(accessoryParameters)
            }
        } else {
            logInfo("Could not perform update check because terminal is currently or just finished performing transaction on accessory ${accessoryParameters.getAccessoryFamily()}", TAG)
        }
    }

    // True when no tracked transaction is currently ongoing.
    fun isTerminalIdle(): Boolean =
            transactionPlugin.transactionTrackers.none { it.get()?.isOngoing == true }

    /**
     * attempt starts at 1 and grows by one per FAILED completion. With connectionRetries 3,
     * attempts 1, 2 and 3 are made, and the third failure marks the update finished. With
     * connectionRetries of 1 or less, the first failure finishes at once.
     */
    private fun connectWithRetry(accessoryParameters: AccessoryParameters, attempt: Int = 1) {

        logInfo("Trying to connect to ${accessoryParameters.getAccessoryFamily()} $attempt time", TAG)
        defaultProvider.invalidateCache()
        accessoryModule.connectToAccessoryWithoutReconnection(accessoryParameters, object : AccessoryConnectListener {
            fun logStatusChange(processDetails: AccessoryProcessDetails?) {
                logInfo("Connection status for: ${accessoryParameters.getAccessoryFamily()} was changed to ${processDetails?.state} ", TAG)
            }

            fun connectFinished(accessory: Accessory?, processDetails: AccessoryProcessDetails?) {
                // Only FAILED and ABORTED stop the flow; any other state, a null state or null
                // processDetails all go on to performUpdate.
                when (processDetails?.state) {
                    AccessoryProcessDetailsState.FAILED -> {
                        logInfo("Connecting failed on: ${accessoryParameters.getAccessoryFamily()}", TAG)
                        if (attempt < config.connectionRetries) {
                            // The retry is queued on the executor after connectionRetryDelay ms,
                            // so the waiting does not block the callback thread.
                            executor.schedule(Runnable {
                                connectWithRetry(accessoryParameters, attempt + 1)
                            }, config.connectionRetryDelay.toLong(), TimeUnit.MILLISECONDS)
                        }else accessoryUpdateTrackerPlugin.markUpdateFinished(accessoryParameters)
                    }
                    AccessoryProcessDetailsState.ABORTED -> {
                        logInfo("Connecting was aborted on: ${accessoryParameters.getAccessoryFamily()}", TAG)
                        accessoryUpdateTrackerPlugin.markUpdateFinished(accessoryParameters)
                    }
                    else -> {
                        performUpdate(accessory, accessoryParameters)
                    }
                }

            }

            // The untyped callback arguments are cast unchecked; null passes through, while
            // another type would throw ClassCastException.
            override fun onCompleted(module: Any?, accessory: Any?, processDetails: Any?) {
                connectFinished(accessory as Accessory?, processDetails as AccessoryProcessDetails?)
            }

            override fun onStatusChanged(module: Any?, accessory: Any?, processDetails: Any?) {
                logStatusChange(processDetails as AccessoryProcessDetails?)
            }
        })
    }

    /**
     * Connecting happens from the disconnect completion callback when a module is found. The ==
     * null test below is true when no module holds a matching connected accessory, and also when
     * disconnectFromAccessory itself returns null; then it connects directly.
     */
    private fun disconnectAndUpdate(accessoryParameters: AccessoryParameters) {
        val module = findModuleFor(accessoryParameters)
        val accessory = findAccessory(module, accessoryParameters)
        if (module?.disconnectFromAccessory(accessory, object : AccessoryDisconnectListener2 {
                    fun logDisconnecting() {
                        logInfo("PeriodicalUpdateRunner is disconnecting reader", TAG)
                    }

                    fun onDisconnected() {
                        logInfo("PeriodicalUpdateRunner disconnected reader", TAG)
                        connectWithRetry(accessoryParameters)
                    }

                    // Completion leads to connecting regardless of the reported processDetails.
                    override fun onCompleted(module: Any?, accessory: Any?, processDetails: Any?) {
                        onDisconnected()
                    }

                    override fun onStatusChanged(module: Any?, accessory: Any?, processDetails: Any?) {
                        logDisconnecting()
                    }
                }) == null) {
            connectWithRetry(accessoryParameters)
        }
    }

    /**
     * The update runs through accessoryModule, the module used for connecting, not through the
     * transaction module found by findModuleFor. Completion of any outcome moves on to
     * disconnecting.
     */
    private fun performUpdate(accessory: Accessory?, accessoryParameters: AccessoryParameters) {
        accessoryModule.updateAccessory(accessory, object : AccessoryUpdateListener {

            fun logStatusChange(processDetails: AccessoryProcessDetails?) {
                logInfo("Update status for: ${accessoryParameters.getAccessoryFamily()} was changed to ${processDetails?.state} ", TAG)
            }

            fun finishUpdate() {
                logInfo("Finished executing update check on: ${accessoryParameters.getAccessoryFamily()}", TAG)
                // accessoryModule is passed as the module so the reader is released by the same
                // module that connected it.
                disconnectAfterUpdate(accessory, accessoryModule, accessoryParameters)
            }

            override fun onCompleted(module: Any?, accessory: Any?, processDetails: Any?) {
                finishUpdate()
            }

            override fun onStatusChanged(module: Any?, accessory: Any?, processDetails: Any?) {
                logStatusChange(processDetails as AccessoryProcessDetails?)
            }
        })
    }

    /**
     * markUpdateFinished is called only from the disconnect completion, so a finished update also
     * means the reader has been released.
     */
    private fun disconnectAfterUpdate(accessory: Accessory?, module: AccessoryModule?, accessoryParameters: AccessoryParameters) {
        module?.disconnectFromAccessory(accessory, object : AccessoryDisconnectListener2 {
            fun logDisconnecting() {
                logInfo("PeriodicalUpdateRunner is disconnecting reader", TAG)
            }

            fun onDisconnected() {
                logInfo("PeriodicalUpdateRunner disconnected reader", TAG)
                accessoryUpdateTrackerPlugin.markUpdateFinished(accessoryParameters)
            }

            override fun onCompleted(module: Any?, accessory: Any?, processDetails: Any?) {
                onDisconnected()
            }

            override fun onStatusChanged(module: Any?, accessory: Any?, processDetails: Any?) {
                logDisconnecting()
            }
        })
    }

    // Finds the transaction module that currently holds a connected accessory with these parameters.
    private fun findModuleFor(accessoryParameters: AccessoryParameters): AccessoryModule? =
            transactionPlugin.transactionAccessoryModules
                    .firstOrNull { it.get()?.connectedAccessories?.any { it.accessoryParameters == accessoryParameters } ?: false }
                    ?.get()

    /**
     * Returns the first connected accessory whose parameters equal the given ones, or null when
     * module is null or nothing matches.
     */
    private fun findAccessory(module: AccessoryModule?, accessoryParameters: AccessoryParameters): Accessory? =
        module?.connectedAccessories?.firstOrNull { it.accessoryParameters == accessoryParameters }
}
