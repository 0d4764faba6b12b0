package io.mpos.core.common.obfuscated

// One line per phase, each listing its transitions
fun Map<PaymentPhase, PaymentStateGraph.StateNode>.formatStates(): String =
    map { (phase, data) ->
        "${phase::class.java.simpleName} -> [${data.transitions.formatTransitions()}]"
    }.joinToString("\n")

/**
 * Public entry to the private transition formatter shared with formatStates.
 */
fun Map<ResultPayload, PaymentStateGraph.TransitionTarget>.formatTransitionTargets(): String =
    formatTransitions()

/**
 * Each entry prints as "Payload -> target", joined by commas; graph targets show their accessoryId
 * in brackets, state targets their class simple name. An empty map gives "".
 */
private fun Map<ResultPayload, PaymentStateGraph.TransitionTarget>.formatTransitions(): String =
    map { (payload, data) ->
        val action = when (data) {
            is PaymentStateGraph.TransitionTarget.GraphTarget -> "[${data.graph.accessoryId}]"
            is PaymentStateGraph.TransitionTarget.StateTarget -> data.state::class.java.simpleName
        }

        "${payload::class.java.simpleName} -> $action"
    }.joinToString(", ")
