/*
 * Static logging front over Logger.logger: info, warn and error forward when a logger is set,
 * trace and debug only check for one, and level falls back to ERROR without it.
 */
package io.mpos.shared.helper

import io.mpos.logger.Level
import io.mpos.logger.Logger
import io.mpos.specs.helper.EnDecodeHelper

object Log {

    // Trace and debug output is not emitted; only the logger's presence is checked.
    @JvmStatic
    fun t(tag: String?, msg: String?): Unit? = Logger.logger?.let {
        tag.toString()
        msg.toString()
        Unit
    }

    @JvmStatic
    fun d(tag: String?, msg: String?): Unit? = Logger.logger?.let {
        tag.toString()
        msg.toString()
        Unit
    }

    @JvmStatic
    fun i(tag: String?, msg: String?) = Logger.logger?.info(tag.toString(), msg.toString())

    @JvmStatic
    @JvmOverloads
    fun w(tag: String?, msg: String?, exception: Throwable? = null) = Logger.logger?.warn(tag.toString(), msg.toString(), exception)

    @JvmStatic
    @JvmOverloads
    fun e(tag: String?, msg: String?, exception: Throwable? = null) = Logger.logger?.error(tag.toString(), msg.toString(), exception)

    @JvmStatic
    fun level(): Level = Logger.logger?.level ?: Level.ERROR

    @JvmStatic
    fun t(tag: String?, msg: String?, bytes: ByteArray?) {
        // Null or empty byte arrays return before any hex conversion.
        if (bytes == null || bytes.isEmpty()) return
        EnDecodeHelper.toHex(bytes)
    }
}
