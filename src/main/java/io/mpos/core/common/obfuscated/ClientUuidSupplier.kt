/*
 * Supplies a fresh random UUID string each time it is invoked.
 */
package io.mpos.core.common.obfuscated

import java.util.UUID

internal object ClientUuidSupplier : () -> String {
    override fun invoke() = randomUuid()

    fun randomUuid() = UUID.randomUUID().toString()
}
