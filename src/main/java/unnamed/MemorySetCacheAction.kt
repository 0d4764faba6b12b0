/*
 * Change requests that MemorySetCache's loop applies to its set.
 */
package unnamed

sealed class MemorySetCacheAction<V> {
    data class Put<V>(val value: V): MemorySetCacheAction<V>()
    data class Remove<V>(val value: V): MemorySetCacheAction<V>()
}
