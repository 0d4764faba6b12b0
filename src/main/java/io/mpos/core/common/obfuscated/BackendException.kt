/*
 * Wraps a failed backend call's exception and error type in one throwable.
 */
package io.mpos.core.common.obfuscated

import io.mpos.errors.ErrorType

class BackendException(val exception: Exception?, val errorType: ErrorType?) : java.lang.Exception(exception) {

    override val cause: Throwable?
        get() = exception

}
