/*
 * Builds update workflows by combining the per-run values (accessory provider, accessory and
 * update checker) with shared dependencies. The instance method pulls each dependency from its
 * Provider on every call, so each workflow gets whatever the providers return at that moment. The
 * static createWorkflow takes all eight arguments directly, and the constructor and fromProviders
 * are interchangeable.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.provider.ProviderOptions;
import io.mpos.shared.accessories.payment.AbstractPaymentAccessory;
import io.mpos.shared.cache.WhitelistCache;
import io.mpos.shared.helper.Profiler;

import javax.inject.Provider;

public final class UpdateWorkflowCreator {
    private final Provider<WhitelistCache> module;
    private final Provider<ProviderOptions> providerOptions;
    private final Provider<TransactionFlowFactory> transactionFlowFactory;
    private final Provider<Profiler> profiler;

    private final Provider<AccessoryPromptModule> workflowPrompter;

    public UpdateWorkflowCreator(Provider<WhitelistCache> module, Provider<ProviderOptions> providerOptions, Provider<TransactionFlowFactory> transactionFlowFactory, Provider<Profiler> profiler, Provider<AccessoryPromptModule> workflowPrompter) {

        this.module = module;
        this.providerOptions = providerOptions;
        this.transactionFlowFactory = transactionFlowFactory;
        this.profiler = profiler;
        this.workflowPrompter = workflowPrompter;
    }

    public static AccessoryUpdateWorkflow createWorkflow(AbstractAccessoryProvider updater, WhitelistCache whitelistCache, ProviderOptions options, AbstractPaymentAccessory accessory, UpdateCheckWorkflow updateStarter, TransactionFlowFactory flowFactory, Profiler profilerInstance, AccessoryPromptModule prompter) {

        return new AccessoryUpdateWorkflow(updater, whitelistCache, options, accessory, updateStarter, flowFactory, profilerInstance, prompter);
    }

    public static UpdateWorkflowCreator fromProviders(Provider<WhitelistCache> module, Provider<ProviderOptions> providerOptions, Provider<TransactionFlowFactory> transactionFlowFactory, Provider<Profiler> profiler, Provider<AccessoryPromptModule> workflowPrompter) {

        return new UpdateWorkflowCreator(module, providerOptions, transactionFlowFactory, profiler, workflowPrompter);
    }

    /**
     * The provider values are slotted in to match the workflow constructor's order, where updater,
     * accessory and updateStarter are the assisted parameters.
     */
    public AccessoryUpdateWorkflow createWorkflow(AbstractAccessoryProvider updater, AbstractPaymentAccessory accessory, UpdateCheckWorkflow updateStarter) {

        return createWorkflow(updater, module.get(), providerOptions.get(), accessory, updateStarter, transactionFlowFactory.get(), profiler.get(), workflowPrompter.get());
    }
}
