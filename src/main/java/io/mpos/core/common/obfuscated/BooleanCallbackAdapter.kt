package io.mpos.core.common.obfuscated

/**
 * Adapts a function to a [BooleanResultListener].
 *
 * - The [callback] function receives the boolean value on success
 */
internal class BooleanCallbackAdapter(
    private val callback: (Boolean) -> Any
) : BooleanResultListener {
    /**
     * The callback's return value is discarded; only the boolean is forwarded.
     */
    override fun success(result: Boolean) {
        callback(result)
    }
}
