/*
 * A choice between continuing and aborting a workflow step.
 */
package io.mpos.core.common.obfuscated;

public enum ContinueAbortDecision {
    CONTINUE,
    ABORT;

}
