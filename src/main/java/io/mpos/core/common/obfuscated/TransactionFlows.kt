/*
 * Builds named workflow graphs for the payment process, each created by a fresh
 * WorkflowGraphBuilder, given a name, and finished with build(). Every step pairs a result of
 * whenever(phase, payload) with either a target phase through thenAllExceptState or a whole nested
 * graph through thenWheneverGraph. The default graph runs a straight chain of phases up to
 * RetryingPhase and then branches into one of three sub-graphs. The sub-graphs are built by the
 * other factory methods, and each of their chains ends in StartedPhase. Because the factories call
 * each other, building the default graph also builds every other graph in this object.
 */
package io.mpos.core.common.obfuscated

/**
 * Builds the transaction workflow graphs.
 *
 * @internal
 */
internal object TransactionFlows {

    /**
     * Walks IdlePhase, CardInsertedPhase, SuccessfulPhase, ProcessingPhase and RetryingPhase in
     * that order, each step waiting for one payload type. From RetryingPhase, three different card
     * payloads each hand over to a different sub-graph.
     */
    @JvmStatic
    fun createDefaultFlow(): WorkflowGraph {
        // Only the name is passed here, so this builder starts in whatever initial phase
        // WorkflowGraphBuilder uses by default.
        val graphBuilder = WorkflowGraphBuilder("DEFAULT")

        // The first step leaves IdlePhase on EmptyPayload, the same entry step that every sub-flow
        // below also starts with.
        graphBuilder.thenAllExceptState(
            graphBuilder.whenever(PaymentPhase.IdlePhase, ResultPayload.EmptyPayload),
            PaymentPhase.ActivePhase.CardInsertedPhase
        )

        graphBuilder.thenAllExceptState(
            graphBuilder.whenever(PaymentPhase.ActivePhase.CardInsertedPhase, ResultPayload.CardPayload.ChipPayload),
            PaymentPhase.FinishedPhase.SuccessfulPhase
        )

        graphBuilder.thenAllExceptState(
            graphBuilder.whenever(PaymentPhase.FinishedPhase.SuccessfulPhase, ResultPayload.DataPayload.TextPayload),
            PaymentPhase.ActivePhase.ProcessingPhase
        )

        graphBuilder.thenAllExceptState(
            graphBuilder.whenever(PaymentPhase.ActivePhase.ProcessingPhase, ResultPayload.CardPayload.EmvPayload),
            PaymentPhase.ActivePhase.RetryingPhase
        )

        // from the retrying phase the payload type selects the sub-flow that continues the transaction
        graphBuilder.thenWheneverGraph(
            graphBuilder.whenever(PaymentPhase.ActivePhase.RetryingPhase, ResultPayload.CardPayload.MagstripePayload),
            TransactionFlows.createIccFlow()
        )

        graphBuilder.thenWheneverGraph(
            graphBuilder.whenever(PaymentPhase.ActivePhase.RetryingPhase, ResultPayload.CardPayload.PinPayload),
            TransactionFlows.createNfcFlow()
        )

        graphBuilder.thenWheneverGraph(
            graphBuilder.whenever(PaymentPhase.ActivePhase.RetryingPhase, ResultPayload.CardPayload.ManualPayload),
            TransactionFlows.createMagstripeFallbackFlow()
        )

        return graphBuilder.build()
    }

    /**
     * The only factory that accepts a starting phase, which is forwarded to the builder. The call
     * from createDefaultFlow passes nothing, so that copy starts from IdlePhase.
     */
    @JvmStatic
    fun createIccFlow(initialPhase: PaymentPhase = PaymentPhase.IdlePhase): WorkflowGraph {
        // The initial phase is given next to the name. If a caller passes another phase, the first
        // step, which is keyed on IdlePhase, may never be the one reached first.
        val graphBuilder = WorkflowGraphBuilder("ICC", initialPhase)

        graphBuilder.thenAllExceptState(
            graphBuilder.whenever(PaymentPhase.IdlePhase, ResultPayload.EmptyPayload),
            PaymentPhase.ActivePhase.WaitingPhase
        )

        graphBuilder.thenAllExceptState(
            graphBuilder.whenever(PaymentPhase.ActivePhase.WaitingPhase, ResultPayload.DataPayload.MapPayload),
            PaymentPhase.FinishedPhase.DeclinedPhase
        )

        graphBuilder.thenAllExceptState(
            graphBuilder.whenever(PaymentPhase.FinishedPhase.DeclinedPhase, ResultPayload.DataPayload.BinaryPayload),
            PaymentPhase.ActivePhase.ApprovingPhase
        )

        graphBuilder.thenAllExceptState(
            graphBuilder.whenever(PaymentPhase.ActivePhase.ApprovingPhase, ResultPayload.CardPayload.ErrorPayload),
            PaymentPhase.FinishedPhase.CancelledPhase
        )

        graphBuilder.thenAllExceptState(
            graphBuilder.whenever(PaymentPhase.FinishedPhase.CancelledPhase, ResultPayload.DataPayload.ListPayload),
            PaymentPhase.ActivePhase.PinEntryPhase
        )

        // Closes the main ICC chain in StartedPhase after the six steps from IdlePhase through
        // PinEntryPhase.
        graphBuilder.thenAllExceptState(
            graphBuilder.whenever(PaymentPhase.ActivePhase.PinEntryPhase, ResultPayload.CardPayload.ChipPayload),
            PaymentPhase.StartedPhase
        )

        // a signature payload in these phases switches to the abort-by-card-removal flow
        graphBuilder.thenWheneverGraph(
            graphBuilder.whenever(PaymentPhase.ActivePhase.WaitingPhase, ResultPayload.CardPayload.SignaturePayload),
            TransactionFlows.createAbortByCardRemovalFlow()
        )

        graphBuilder.thenWheneverGraph(
            graphBuilder.whenever(PaymentPhase.FinishedPhase.DeclinedPhase, ResultPayload.CardPayload.SignaturePayload),
            TransactionFlows.createAbortByCardRemovalFlow()
        )

        graphBuilder.thenWheneverGraph(
            graphBuilder.whenever(PaymentPhase.ActivePhase.ApprovingPhase, ResultPayload.CardPayload.SignaturePayload),
            TransactionFlows.createAbortByCardRemovalFlow()
        )

        // CancelledPhase with SignaturePayload goes straight to PinEntryPhase, the same target as
        // ListPayload from CancelledPhase, instead of opening a nested graph like the three steps
        // above.
        graphBuilder.thenAllExceptState(
            graphBuilder.whenever(PaymentPhase.FinishedPhase.CancelledPhase, ResultPayload.CardPayload.SignaturePayload),
            PaymentPhase.ActivePhase.PinEntryPhase
        )

        return graphBuilder.build()
    }

    /**
     * A short chain from IdlePhase through ReceiptPhase to FailedPhase, then to StartedPhase.
     */
    @JvmStatic
    fun createAbortByCardRemovalFlow(): WorkflowGraph {
        val graphBuilder = WorkflowGraphBuilder("ABORT_BY_CARD_REMOVAL")

        graphBuilder.thenAllExceptState(
            graphBuilder.whenever(PaymentPhase.IdlePhase, ResultPayload.EmptyPayload),
            PaymentPhase.ActivePhase.ReceiptPhase
        )

        graphBuilder.thenAllExceptState(
            graphBuilder.whenever(PaymentPhase.ActivePhase.ReceiptPhase, ResultPayload.CardPayload.ChipPayload),
            PaymentPhase.FinishedPhase.FailedPhase
        )

        // The only step in this object keyed through ignoreAllExcept instead of whenever. It takes
        // FailedPhase and ValuePayload and leads to StartedPhase.
        graphBuilder.thenAllExceptState(
            graphBuilder.ignoreAllExcept(
                PaymentPhase.FinishedPhase.FailedPhase,
                ResultPayload.DataPayload.ValuePayload
            ),
            PaymentPhase.StartedPhase
        )

        return graphBuilder.build()
    }

    @JvmStatic
    fun createNfcFlow(): WorkflowGraph {
        // Its first three steps have the same phases and payloads as the ICC chain. It differs
        // from ApprovingPhase on, where ErrorPayload leads straight to PinEntryPhase with no
        // cancellation step and no nested graphs.
        val graphBuilder = WorkflowGraphBuilder("NFC")

        graphBuilder.thenAllExceptState(
            graphBuilder.whenever(PaymentPhase.IdlePhase, ResultPayload.EmptyPayload),
            PaymentPhase.ActivePhase.WaitingPhase
        )

        graphBuilder.thenAllExceptState(
            graphBuilder.whenever(PaymentPhase.ActivePhase.WaitingPhase, ResultPayload.DataPayload.MapPayload),
            PaymentPhase.FinishedPhase.DeclinedPhase
        )

        graphBuilder.thenAllExceptState(
            graphBuilder.whenever(PaymentPhase.FinishedPhase.DeclinedPhase, ResultPayload.DataPayload.BinaryPayload),
            PaymentPhase.ActivePhase.ApprovingPhase
        )

        graphBuilder.thenAllExceptState(
            graphBuilder.whenever(PaymentPhase.ActivePhase.ApprovingPhase, ResultPayload.CardPayload.ErrorPayload),
            PaymentPhase.ActivePhase.PinEntryPhase
        )

        graphBuilder.thenAllExceptState(
            graphBuilder.whenever(PaymentPhase.ActivePhase.PinEntryPhase, ResultPayload.CardPayload.ChipPayload),
            PaymentPhase.StartedPhase
        )

        return graphBuilder.build()
    }

    @JvmStatic
    fun createMagstripeFallbackFlow(): WorkflowGraph {
        // Four steps, IdlePhase, AuthorizingPhase, WaitingPhase and PinEntryPhase, ending in
        // StartedPhase. This is the only graph here that waits for ContactlessPayload.
        val graphBuilder = WorkflowGraphBuilder("MAGSTRIPE_FALLBACK")

        graphBuilder.thenAllExceptState(
            graphBuilder.whenever(PaymentPhase.IdlePhase, ResultPayload.EmptyPayload),
            PaymentPhase.ActivePhase.AuthorizingPhase
        )

        // wait for chip, not for empty payload here
        graphBuilder.thenAllExceptState(
            graphBuilder.whenever(PaymentPhase.ActivePhase.AuthorizingPhase, ResultPayload.CardPayload.ChipPayload),
            PaymentPhase.ActivePhase.WaitingPhase
        )

        graphBuilder.thenAllExceptState(
            graphBuilder.whenever(PaymentPhase.ActivePhase.WaitingPhase, ResultPayload.CardPayload.ContactlessPayload),
            PaymentPhase.ActivePhase.PinEntryPhase
        )

        graphBuilder.thenAllExceptState(
            graphBuilder.whenever(PaymentPhase.ActivePhase.PinEntryPhase, ResultPayload.CardPayload.ChipPayload),
            PaymentPhase.StartedPhase
        )

        return graphBuilder.build()
    }
}
