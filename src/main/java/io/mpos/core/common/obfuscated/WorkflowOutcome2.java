/*
 * The two outcomes a workflow can end with: normal or abort.
 */
package io.mpos.core.common.obfuscated;

public enum WorkflowOutcome2 {
    NORMAL,
    ABORT
}
