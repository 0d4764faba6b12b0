package io.mpos.cache

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * A map that many threads share. Writes replace the whole map atomically, so reads never lock.
 */
class MemoryCache<K, V>(private val tag: String) {

    private val state = MutableStateFlow<Map<K, V>>(emptyMap())

    fun get(key: K): V? = state.value[key]

    fun put(key: K, value: V) {
        state.update { it + (key to value) }
    }

    /**
     * Locked, so the value for a key is built once even when callers race.
     */
    @Synchronized
    fun getOrPut(key: K, defaultValue: () -> V): V = get(key) ?: defaultValue().also { put(key, it) }

    fun toMap(): Map<K, V> = state.value

    // The gateways' forms: each reads or replaces the whole map atomically, from any coroutine.
    fun getSafe(key: K): V? = get(key)

    fun putSafe(key: K, value: V) = put(key, value)

    fun removeSafe(key: K) {
        state.update { it - key }
    }
}
