/*
 * Carries either a success value or an error, as two sealed cases.
 */
package io.mpos.shared

sealed class CommonResult<out T, out E> {
    data class Success<out T>(val value: T) : CommonResult<T, Nothing>()
    data class Error<out E>(val error: E) : CommonResult<Nothing, E>()
}
