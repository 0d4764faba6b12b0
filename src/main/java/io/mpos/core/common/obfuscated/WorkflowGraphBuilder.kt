/*
 * Builds a WorkflowMachine from transition rules, keeping one node per source state. A caller
 * first makes a rule with whenever or ignoreAllExcept, which only pairs a source state with a
 * transition. The caller then attaches a target with thenAllExceptState or thenWheneverGraph. Each
 * of these merges the new edge into that state's node, and the first registration fixes whether
 * the node is Strict or Loose. build hands over the map itself, not a copy, so edges added after
 * build show up in machines already built.
 */
package io.mpos.core.common.obfuscated

class WorkflowGraphBuilder(
    private val name: String,
    private val initialState: WorkflowState = PaymentPhase.IdlePhase
) {
    /**
     * Whenever rules end up in Strict nodes and IgnoreAllExcept rules in Loose ones.
     */
    sealed class TransitionRule {
        data class Whenever(
            val workflowState: WorkflowState,
            val workflowTransition: WorkflowTransition
        ) : TransitionRule()

        data class IgnoreAllExcept(
            val workflowState: WorkflowState,
            val workflowTransition: WorkflowTransition
        ) : TransitionRule()
    }

    fun whenever(
        workflowState: WorkflowState, workflowTransition: WorkflowTransition
    ): TransitionRule.Whenever {
        return TransitionRule.Whenever(
            workflowState,
            workflowTransition
        )
    }

    fun ignoreAllExcept(
        workflowState: WorkflowState, workflowTransition: WorkflowTransition
    ): TransitionRule.IgnoreAllExcept {
        return TransitionRule.IgnoreAllExcept(
            workflowState,
            workflowTransition
        )
    }

    /**
     * Maps each source state to its node; a node's map holds every edge registered for that state
     * so far.
     */
    private val transitions: MutableMap<WorkflowState, WorkflowMachine.StateNode> = mutableMapOf()

    /**
     * Registers a Loose edge. Inside with(rule), this.workflowState is the rule's source state,
     * while the bare workflowState is the destination parameter. Example: rules (Idle, A) then
     * (Idle, B) give one Loose node holding both edges.
     */
    fun thenAllExceptState(rule: TransitionRule.IgnoreAllExcept, workflowState: WorkflowState) = with(rule) {
        val existing = transitions[this.workflowState]
        val registered: Map<WorkflowTransition, WorkflowMachine.TransitionTarget> = if (existing != null) {
            // A state can only be registered with one kind of operator
            check(existing is WorkflowMachine.StateNode.Loose) {
                "Cannot add `${WorkflowMachine.StateNode.Loose::class.java.simpleName}` with other operators"
            }
            // A second (Idle, A) registration throws IllegalStateException here instead of
            // overwriting the first target.
            check(!existing.transitions.containsKey(this.workflowTransition)) {
                "Transition ${this.workflowTransition} is already registered"
            }
            existing.transitions
        } else {
            emptyMap()
        }
        transitions[this.workflowState] = WorkflowMachine.StateNode.Loose(
            registered + mapOf(this.workflowTransition to WorkflowMachine.TransitionTarget.StateTarget(workflowState))
        )
    }

    /**
     * Does the same merge as the Loose overload but builds Strict nodes, so mixing it with
     * ignoreAllExcept rules on one state fails the check.
     */
    fun thenAllExceptState(rule: TransitionRule.Whenever, workflowState: WorkflowState) = with(rule) {
        val existing = transitions[this.workflowState]
        val registered: Map<WorkflowTransition, WorkflowMachine.TransitionTarget> = if (existing != null) {
            // A state can only be registered with one kind of operator
            check(existing is WorkflowMachine.StateNode.Strict) {
                "Cannot add `${WorkflowMachine.StateNode.Strict::class.java.simpleName}` with other operators"
            }
            check(!existing.transitions.containsKey(this.workflowTransition)) {
                "Transition ${this.workflowTransition} is already registered"
            }
            existing.transitions
        } else {
            emptyMap()
        }
        transitions[this.workflowState] = WorkflowMachine.StateNode.Strict(
            registered + mapOf(this.workflowTransition to WorkflowMachine.TransitionTarget.StateTarget(workflowState))
        )
    }

    /**
     * Registers a Strict edge whose target is another graph; on this transition the machine
     * forwards into that graph instead of moving to a state.
     */
    fun thenWheneverGraph(rule: TransitionRule.Whenever, workflowGraph: WorkflowGraph) = with(rule) {
        val existing = transitions[this.workflowState]
        val registered: Map<WorkflowTransition, WorkflowMachine.TransitionTarget> = if (existing != null) {
            // A state can only be registered with one kind of operator
            check(existing is WorkflowMachine.StateNode.Strict) {
                "Cannot add `${WorkflowMachine.StateNode.Strict::class.java.simpleName}` with other operators"
            }
            check(!existing.transitions.containsKey(this.workflowTransition)) {
                "Transition ${this.workflowTransition} is already registered"
            }
            existing.transitions
        } else {
            emptyMap()
        }
        transitions[this.workflowState] = WorkflowMachine.StateNode.Strict(
            registered + mapOf(this.workflowTransition to WorkflowMachine.TransitionTarget.GraphTarget(workflowGraph))
        )
    }

    /**
     * initialState needs a registered node, or the first withTransition call throws.
     */
    fun build(): WorkflowGraph {
        return WorkflowMachine(
            initialState,
            transitions,
            name
        )
    }
}
