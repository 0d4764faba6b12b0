package io.mpos

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

private val featureScope = CoroutineScope(SupervisorJob() + Dispatchers.Default + CoroutineName("FeatureScope"))

/**
 * The SDK-wide scope its features and caches run in; one failing child does not cancel the others.
 */
fun getFeatureScope(): CoroutineScope = featureScope
