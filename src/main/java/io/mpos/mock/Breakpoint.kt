package io.mpos.mock

/** The mock steps a test can hold (see [MockDelay.hold]). */
enum class Breakpoint {
    REQUEST_CONFIGURATION,
    LOOKUP_WHITELISTED_ACCESSORIES,
    SET_CONFIGURATION,
}
