package io.mpos.core.common.obfuscated

/**
 * Replaces processingResult with workflowGraph's result for this payload.
 */
private class CommandResultUpdate(private val result: ResultPayload) : (CardProcessingState) -> CardProcessingState {
    override fun invoke(it: CardProcessingState) = it.withCommandResult()

    private fun CardProcessingState.withCommandResult() =
        copy(processingResult = workflowGraph.process(result))
}
