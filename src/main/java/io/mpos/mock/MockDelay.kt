package io.mpos.mock

/** The delays the mock accessory adds to its answers. */
class MockDelay
