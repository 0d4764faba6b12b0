package io.mpos.provider

/**
 * Where the SDK runs: against the test or live backend, or fully mocked.
 */
enum class ProviderMode { UNKNOWN, MOCK, TEST, LIVE }
