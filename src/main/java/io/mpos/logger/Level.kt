/*
 * Declares the log levels in order, from TRACE up to ERROR.
 */
package io.mpos.logger

enum class Level { TRACE, DEBUG, INFO, WARN, ERROR }
