/*
 * Produces a new random UUID string each time it is invoked.
 */
package io.mpos.core.common.obfuscated

import java.util.UUID

internal object UuidSupplier : () -> String {

    override fun invoke() = randomUuid()

    fun randomUuid() = UUID.randomUUID().toString()
}
