/*
 * Callback that reports whether a step completed or was cancelled.
 */
package io.mpos.core.common.obfuscated;

public interface StepCompletionListener {
    void onCompleted();
    void onCancelled();
}
