/*
 * Builds UpdateCheckWorkflow instances from two per-call arguments, the accessory provider and the
 * payment accessory, plus seven dependencies taken from injected providers. newWorkflow resolves
 * every provider at call time and passes everything to the static createWorkflow, which calls the
 * workflow's constructor in its parameter order. createFactory is a static alternative to the
 * constructor.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.shared.accessories.payment.AbstractPaymentAccessory;
import io.mpos.shared.helper.Profiler;
import io.mpos.shared.provider.configuration.OfflineConfiguration;
import io.mpos.shared.provider.configuration.OnlineConfiguration;

import javax.inject.Provider;

/**
 * Creates update check workflows from injected dependencies.
 */
public final class UpdateCheckWorkflowFactory {
  /**
   * Providers are kept instead of resolved values, so each newWorkflow call asks them again;
   * whether that yields fresh or shared objects depends on how they are bound.
   */
  private final Provider<OfflineStorage> storeProvider;
  private final Provider<OnlineConfiguration> onlineProvider;
  private final Provider<OfflineConfiguration> offlineProvider;
  private final Provider<OfflineConfigurationLoader> loaderProvider;
  private final Provider<TransactionFlowFactory> dependenciesProvider;
  private final Provider<Profiler> profilerProvider;
  private final Provider<AccessoryPromptModule> operationRunnerProvider;

  public UpdateCheckWorkflowFactory(Provider<OfflineStorage> storeProvider,
      Provider<OnlineConfiguration> onlineProvider,
      Provider<OfflineConfiguration> offlineProvider,
      Provider<OfflineConfigurationLoader> loaderProvider,
      Provider<TransactionFlowFactory> dependenciesProvider, Provider<Profiler> profilerProvider,
      Provider<AccessoryPromptModule> operationRunnerProvider) {
    this.storeProvider = storeProvider;
    this.onlineProvider = onlineProvider;
    this.offlineProvider = offlineProvider;
    this.loaderProvider = loaderProvider;
    this.dependenciesProvider = dependenciesProvider;
    this.profilerProvider = profilerProvider;
    this.operationRunnerProvider = operationRunnerProvider;
  }

  /**
   * The two per-call values go in the constructor's assisted positions, first and sixth, with the
   * injected dependencies around them.
   */
  public static UpdateCheckWorkflow createWorkflow(AbstractAccessoryProvider accessoryOperationRunner,
      OfflineStorage configurationStore, OnlineConfiguration onlineConfiguration,
      OfflineConfiguration offlineConfiguration,
      OfflineConfigurationLoader configurationLoader, AbstractPaymentAccessory accessory,
      TransactionFlowFactory dependencies, Profiler profiler, AccessoryPromptModule operationRunner) {
    return new UpdateCheckWorkflow(
        accessoryOperationRunner, 
        configurationStore, 
        onlineConfiguration,
        offlineConfiguration,
        configurationLoader,
        accessory, 
        dependencies, 
        profiler, 
        operationRunner
    );
  }

  public static UpdateCheckWorkflowFactory createFactory(Provider<OfflineStorage> storeProvider,
      Provider<OnlineConfiguration> onlineProvider,
      Provider<OfflineConfiguration> offlineProvider,
      Provider<OfflineConfigurationLoader> loaderProvider,
      Provider<TransactionFlowFactory> dependenciesProvider, Provider<Profiler> profilerProvider,
      Provider<AccessoryPromptModule> operationRunnerProvider) {
    return new UpdateCheckWorkflowFactory(
        storeProvider,
        onlineProvider, 
        offlineProvider, 
        loaderProvider,
        dependenciesProvider, 
        profilerProvider, 
        operationRunnerProvider
    );
  }

  /**
   * Each call builds a separate workflow with its own listener, error and unknown-status state, so
   * concurrent checks on different accessories do not share that state.
   */
  public UpdateCheckWorkflow newWorkflow(AbstractAccessoryProvider accessoryOperationRunner,
      AbstractPaymentAccessory accessory) {
    return createWorkflow(
        accessoryOperationRunner,
        storeProvider.get(),
        onlineProvider.get(),
        offlineProvider.get(),
        loaderProvider.get(),
        accessory,
        dependenciesProvider.get(),
        profilerProvider.get(),
        operationRunnerProvider.get()
    );
  }
}
