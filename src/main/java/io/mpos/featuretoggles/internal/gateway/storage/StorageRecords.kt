package io.mpos.featuretoggles.internal.gateway.storage

import kotlinx.serialization.Serializable

/**
 * What is kept in a toggle file: the names of the toggles that are on.
 */
@Serializable
data class StorageRecords(val featureToggles: List<String>)
