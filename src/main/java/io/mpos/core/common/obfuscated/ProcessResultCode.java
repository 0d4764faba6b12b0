package io.mpos.core.common.obfuscated;

/**
 * How a process step ended.
 */
public enum ProcessResultCode {
    SUCCESS,
    FAILED,
    ABORTED
}
