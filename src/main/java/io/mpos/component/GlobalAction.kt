package io.mpos.component

/**
 * An action broadcast to every part of the SDK.
 */
interface GlobalAction
