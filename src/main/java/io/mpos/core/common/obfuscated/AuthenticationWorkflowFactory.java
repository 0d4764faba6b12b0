/*
 * Builds AuthenticationWorkflow objects by combining the two per-call arguments with a
 * TransactionFlowFactory and a Profiler taken from providers. createAuthenticationWorkflow
 * resolves both providers anew on every call and delegates to the static newInstance, which simply
 * calls the constructor. createFactory is the static way to build the factory itself.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.shared.accessories.payment.AbstractPaymentAccessory;
import io.mpos.shared.helper.Profiler;

import javax.inject.Provider;

public final class AuthenticationWorkflowFactory {
    private final Provider<TransactionFlowFactory> workflowProvider;

    private final Provider<Profiler> profilerProvider;

    public AuthenticationWorkflowFactory(Provider<TransactionFlowFactory> workflowProvider, Provider<Profiler> profilerProvider) {
        this.workflowProvider = workflowProvider;
        this.profilerProvider = profilerProvider;
    }

    public AuthenticationWorkflow createAuthenticationWorkflow(AbstractAccessoryProvider authenticator, AbstractPaymentAccessory accessory) {
        // The providers are asked on each call, so whether workflows share a
        // TransactionFlowFactory or Profiler depends on how those providers are scoped.
        return newInstance(authenticator, accessory, workflowProvider.get(), profilerProvider.get());
    }

    public static AuthenticationWorkflowFactory createFactory(Provider<TransactionFlowFactory> workflowProvider, Provider<Profiler> profilerProvider) {
        return new AuthenticationWorkflowFactory(workflowProvider, profilerProvider);
    }

    /**
     * Arguments are passed to the constructor in the same order, with the two per-call values
     * first.
     */
    public static AuthenticationWorkflow newInstance(AbstractAccessoryProvider authenticator, AbstractPaymentAccessory accessory, TransactionFlowFactory workflow2, Profiler profiler) {
        return new AuthenticationWorkflow(authenticator, accessory, workflow2, profiler);
    }
}
