package io.mpos.core.common.obfuscated;

/**
 * A card payment workflow, run by the provider as an {@link ActionExecutor}.
 */
public interface ExtendedPaymentWorkflow extends ActionExecutor {
}
