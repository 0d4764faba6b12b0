package io.mpos.core.common.obfuscated

/**
 * Moves workflowGraph on by this payload's transition; the phase that results picks the next step.
 */
internal class CommandResultUpdate(private val payload: ResultPayload) : (CardProcessingState) -> CardProcessingState {
    override fun invoke(it: CardProcessingState) = it.withCommandResult()

    private fun CardProcessingState.withCommandResult() =
        copy(workflowGraph = workflowGraph.withTransition(payload))
}
