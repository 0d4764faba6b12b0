package io.mpos.shared.config

/** The SDK's waiting times. */
class DelayConfig
