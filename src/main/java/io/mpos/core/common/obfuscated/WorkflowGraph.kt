package io.mpos.core.common.obfuscated

// The workflow graph is keyed by payment phases and moved on by result payloads.
typealias WorkflowState = PaymentPhase
typealias WorkflowTransition = ResultPayload

interface WorkflowGraph {

    val currentPhase: WorkflowState

    val graphName: String
    /**
     * Keep the returned graph, since it need not be the receiver.
     */
    fun withTransition(transition: WorkflowTransition): WorkflowGraph

}
