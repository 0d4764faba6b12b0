package io.mpos.core.common.obfuscated

/**
 * Replaces processingResult with workflowGraph's result for this payload.
 */
internal class CommandResultUpdate(private val payload: ResultPayload) : (CardProcessingState) -> CardProcessingState {
    override fun invoke(it: CardProcessingState) = it.withCommandResult()

    private fun CardProcessingState.withCommandResult() =
        copy(workflowGraph = workflowGraph.withTransition(payload))
}
