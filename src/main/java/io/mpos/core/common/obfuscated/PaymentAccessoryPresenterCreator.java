/*
 * Builds a PaymentAccessoryPresenter for an accessory chosen at run time. The four injected
 * dependencies are read from Providers on each create call, and the caller supplies the accessory.
 * PaymentAccessoryPresenterFactoryImpl wraps an instance of this class to expose the
 * PaymentAccessoryPresenterFactory interface.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.shared.accessories.payment.AbstractPaymentAccessory;
import io.mpos.shared.helper.Profiler;
import io.mpos.shared.provider.configuration.OfflineConfiguration;

import javax.inject.Provider;

public final class PaymentAccessoryPresenterCreator {

    /**
     * The fields hold providers rather than values, so nothing is resolved until create runs.
     */
    private final Provider<OfflineConfiguration> configurationProvider;
    private final Provider<TransactionFlowFactory> transactionFlowFactoryProvider;
    private final Provider<Profiler> profilerProvider;
    private final Provider<AccessoryPromptModule> accessoryPromptModuleProvider;

    public PaymentAccessoryPresenterCreator(
            Provider<OfflineConfiguration> configurationProvider,
            Provider<TransactionFlowFactory> transactionFlowFactoryProvider,
            Provider<Profiler> profilerProvider,
            Provider<AccessoryPromptModule> accessoryPromptModuleProvider) {
        this.configurationProvider = configurationProvider;
        this.transactionFlowFactoryProvider = transactionFlowFactoryProvider;
        this.profilerProvider = profilerProvider;
        this.accessoryPromptModuleProvider = accessoryPromptModuleProvider;
    }

    /**
     * Each call asks every provider again, so whether presenters share dependencies depends on how
     * those providers are scoped.
     */
    public PaymentAccessoryPresenter create(AbstractPaymentAccessory accessory) {
        return newInstance(
                configurationProvider.get(),
                accessory,
                transactionFlowFactoryProvider.get(),
                profilerProvider.get(),
                accessoryPromptModuleProvider.get());
    }

    /**
     * Static path that skips the providers; the arguments are passed in the presenter
     * constructor's order.
     */
    public static PaymentAccessoryPresenter newInstance(
            OfflineConfiguration offlineConfiguration,
            AbstractPaymentAccessory accessory,
            TransactionFlowFactory transactionFlowFactory,
            Profiler profiler,
            AccessoryPromptModule accessoryPromptModule) {
        return new PaymentAccessoryPresenter(offlineConfiguration, accessory, transactionFlowFactory, profiler, accessoryPromptModule);
    }

    /**
     * Static equivalent of the constructor for callers that wire objects through static methods.
     */
    public static PaymentAccessoryPresenterCreator create(
            Provider<OfflineConfiguration> configurationProvider,
            Provider<TransactionFlowFactory> transactionFlowFactoryProvider,
            Provider<Profiler> profilerProvider,
            Provider<AccessoryPromptModule> accessoryPromptModuleProvider) {
        return new PaymentAccessoryPresenterCreator(configurationProvider,
                transactionFlowFactoryProvider,
                profilerProvider,
                accessoryPromptModuleProvider);
    }
}
