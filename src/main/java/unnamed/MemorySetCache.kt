/*
 * Keeps an in-memory set that one coroutine changes, taking put and remove actions in turn from a
 * rendezvous channel. addSafe and removeSafe suspend until that loop takes the action. The
 * deprecated add and remove launch the send and return at once, so get may not yet show their
 * change.
 */
package unnamed

import io.mpos.getFeatureScope
import io.mpos.shared.freeze
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class MemorySetCache<V>(
    private val tag: String,
    private val scope: CoroutineScope = getFeatureScope()
) {
    private val actions = Channel<MemorySetCacheAction<V>>(capacity = Channel.RENDEZVOUS)
    private val state = MutableStateFlow<Set<V>>(value = emptySet())

    init {
        freeze()
    }

    init {
        scope.launch {
            // Adding a value already present, or removing one that is absent, leaves the set as it
            // was.
            for (action in actions) {
                val currentValue = state.value
                when (action) {
                    is MemorySetCacheAction.Put -> state.value = currentValue + action.value
                    is MemorySetCacheAction.Remove -> state.value = currentValue - action.value
                }
            }
        }
    }

    @Deprecated(message = "Use addSafe instead")
    fun add(value: V) {
        scope.launch { actions.send(MemorySetCacheAction.Put(value)) }
    }

    suspend fun addSafe(value: V) {
        actions.send(MemorySetCacheAction.Put(value))
    }

    fun get(): Set<V> {
        return state.value
    }

    @Deprecated(message = "Use removeSafe instead")
    fun remove(value: V) {
        scope.launch { actions.send(MemorySetCacheAction.Remove(value)) }
    }

    suspend fun removeSafe(value: V) {
        actions.send(MemorySetCacheAction.Remove(value))
    }
}
