/*
 * Renders workflow maps as text: each phase becomes its class simple name plus its bracketed
 * transitions, one per line, and each transition shows the payload name and then the target state
 * name or the bracketed graph name.
 */
package io.mpos.core.common.obfuscated

// One line per phase, each listing its transitions
fun Map<PaymentPhase, WorkflowMachine.StateNode>.formatStates(): String =
    map { (phase, data) ->
        "${phase::class.java.simpleName} -> [${data.transitions.formatTransitions()}]"
    }.joinToString("\n")

/**
 * Public wrapper that exposes the private transition formatting for a single transition map.
 */
fun Map<ResultPayload, WorkflowMachine.TransitionTarget>.formatTransitionTargets(): String =
    formatTransitions()

private fun Map<ResultPayload, WorkflowMachine.TransitionTarget>.formatTransitions(): String =
    map { (payload, data) ->
        val action = when (data) {
            is WorkflowMachine.TransitionTarget.GraphTarget -> "[${data.graphOut.graphName}]"
            is WorkflowMachine.TransitionTarget.StateTarget -> data.stateOut::class.java.simpleName
        }

        "${payload::class.java.simpleName} -> $action"
    }.joinToString(", ")
