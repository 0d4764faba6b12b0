package io.mpos.shared.workflows;

/**
 * Phase of a card payment workflow; only PREPAYMENT can be aborted by the integrator.
 */
public enum PaymentWorkflowState {
    PREPAYMENT,
    IN_PAYMENT,
    POST_PAYMENT,
    ABORT
}
