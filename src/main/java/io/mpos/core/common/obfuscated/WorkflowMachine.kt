/*
 * Advances a state graph one transition at a time and returns the next graph at each step. A
 * Strict node throws on a transition it lacks and lists the possible ones. A state target gives a
 * fresh machine over the same graph and name. A graph target sends ResultPayload.EmptyPayload into
 * that graph and returns its result, so the caller continues there.
 */
package io.mpos.core.common.obfuscated

/**
 * Never changes after it is built. withTransition returns either a new machine or this one.
 */
class WorkflowMachine(
    private val workflowState: WorkflowState,
    private val graph: Map<WorkflowState, StateNode>,
    private val name: String
) : WorkflowGraph {
    sealed class StateNode {
        abstract val transitions: Map<WorkflowTransition, TransitionTarget>

        data class Strict(
            override val transitions: Map<WorkflowTransition, TransitionTarget>
        ) : StateNode()

        data class Loose(
            override val transitions: Map<WorkflowTransition, TransitionTarget>
        ) : StateNode()
    }

    sealed class TransitionTarget {
        class StateTarget(
            val stateOut: WorkflowState
        ) : TransitionTarget()

        class GraphTarget(
            val graphOut: WorkflowGraph
        ) : TransitionTarget()
    }

    override val graphName: String
        get() = name

    override val currentPhase: WorkflowState get() {
        return workflowState
    }

    override fun withTransition(transition: WorkflowTransition): WorkflowGraph {
        // Simple class names, used only to build the error messages below.
        val currentState = this.workflowState::class.java.simpleName
        val incomingTransition = transition::class.java.simpleName
        // The current state must have a node, even one meant to be Loose; otherwise this throws.
        val node: StateNode = graph[workflowState]
            ?: throw IllegalStateException("[${this.name}] $currentState does not exist in ${graph.formatStates()}")

        val target = when (node) {
            is StateNode.Strict -> node.transitions[transition]
                ?: throw IllegalStateException("[${this.name}] ${currentState} -> $incomingTransition does not exist, possible transitions are: ${node.transitions.formatTransitionTargets()}")
            // Loose nodes stay in place on transitions they don't know
            is StateNode.Loose -> node.transitions[transition]
                ?: return this
        }

        return when (target) {
            is TransitionTarget.StateTarget -> {
                // Shares the graph map, so only the current state differs between steps.
                WorkflowMachine(target.stateOut, graph, name)
            }
            is TransitionTarget.GraphTarget -> {
                target.graphOut.withTransition(ResultPayload.EmptyPayload)
            }
        }
    }
}
