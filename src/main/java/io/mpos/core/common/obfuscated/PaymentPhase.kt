package io.mpos.core.common.obfuscated

// Phase Key - Only phases
sealed class PaymentPhase {
    /**
     * Singleton objects, so phases compare by identity and can key the state map.
     */
    object IdlePhase : PaymentPhase()
    object StartedPhase : PaymentPhase()

    // The nested phases extend PaymentPhase directly, not ActivePhase
    sealed class ActivePhase : PaymentPhase() {
        /**
         * Because of this, `is ActivePhase` never matches, and a when over PaymentPhase must name
         * each object.
         */
        object ProcessingPhase : PaymentPhase()
        object CardReadingPhase : PaymentPhase()
        object PinEntryPhase : PaymentPhase()
        object AuthorizingPhase : PaymentPhase()
        object SigningPhase : PaymentPhase()
        object ApprovingPhase : PaymentPhase()

        object CardInsertedPhase : PaymentPhase()

        object RetryingPhase : PaymentPhase()

        object WaitingPhase : PaymentPhase()

        object ReceiptPhase : PaymentPhase()

    }

    // The nested phases extend PaymentPhase directly, not FinishedPhase
    sealed class FinishedPhase : PaymentPhase() {
        /**
         * Likewise `is FinishedPhase` never matches any of these phases.
         */
        object DeclinedPhase : PaymentPhase()
        object SuccessfulPhase : PaymentPhase()
        object CancelledPhase : PaymentPhase()
        object FailedPhase : PaymentPhase()
    }

}
