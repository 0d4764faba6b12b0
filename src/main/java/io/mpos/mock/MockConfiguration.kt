package io.mpos.mock

/** How the SDK's mock accessory and backend behave in MOCK mode. */
class MockConfiguration
