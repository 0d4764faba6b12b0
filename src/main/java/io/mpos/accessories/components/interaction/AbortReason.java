/*
 * Why an interaction ended early: the user aborted, or it timed out.
 */
package io.mpos.accessories.components.interaction;

public enum AbortReason {
    USER_ABORTED,
    TIMED_OUT
}
