package io.mpos.shared.helper

/** Records how long the SDK's steps take. */
class Profiler
