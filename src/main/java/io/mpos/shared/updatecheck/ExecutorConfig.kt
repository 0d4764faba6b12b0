package io.mpos.shared.updatecheck

import io.mpos.accessories.parameters.AccessoryParameters

/**
 * The periodic update schedule: which accessories, how often (period, ms), how far apart their
 * first runs are (delay, ms), and how a failed connect is retried (connectionRetries attempts,
 * connectionRetryDelay ms apart).
 */
data class ExecutorConfig(
    val accessoryParameters: List<AccessoryParameters>,
    val period: Long,
    val delay: Long,
    val connectionRetries: Int,
    val connectionRetryDelay: Number
)
