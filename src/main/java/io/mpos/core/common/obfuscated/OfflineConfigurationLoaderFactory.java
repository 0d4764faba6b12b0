/*
 * Dagger factory for OfflineConfigurationLoader: it stores five providers, and get() resolves each
 * one and passes the values to newInstance, which calls the loader's constructor in the same
 * order.
 */
package io.mpos.core.common.obfuscated;

import dagger.internal.Factory;

import io.mpos.shared.provider.configuration.Configuration;

import java.util.Locale;

import javax.inject.Provider;

public final class OfflineConfigurationLoaderFactory implements Factory<OfflineConfigurationLoader> {
  private final Provider<Configuration> configurationProvider;
  private final Provider<OfflineStorage> configurationStoreProvider;
  private final Provider<Locale> localeProvider;
  private final Provider<TransactionProcessor2> transactionProcessorProvider;
  private final Provider<AbstractAccessoryProvider> accessoryProcessorProvider;

  public OfflineConfigurationLoaderFactory(Provider<Configuration> configurationProvider, Provider<OfflineStorage> configurationStoreProvider, Provider<Locale> localeProvider, Provider<TransactionProcessor2> transactionProcessorProvider, Provider<AbstractAccessoryProvider> accessoryProcessorProvider) {
    this.configurationProvider = configurationProvider;
    this.configurationStoreProvider = configurationStoreProvider;
    this.localeProvider = localeProvider;
    this.transactionProcessorProvider = transactionProcessorProvider;
    this.accessoryProcessorProvider = accessoryProcessorProvider;
  }

  @Override
  public OfflineConfigurationLoader get() {
    return newInstance(configurationProvider.get(), configurationStoreProvider.get(), localeProvider.get(), transactionProcessorProvider.get(), accessoryProcessorProvider.get());
  }

  /**
   * Lets callers build a loader from ready values without providers; argument order matches the
   * loader constructor, where the locale is the one later used to fetch merchant details.
   */
  public static OfflineConfigurationLoader newInstance(Configuration configuration, OfflineStorage configurationStore, Locale locale, TransactionProcessor2 transactionProcessor, AbstractAccessoryProvider accessoryProcessor) {
    return new OfflineConfigurationLoader(configuration, configurationStore, locale, transactionProcessor, accessoryProcessor);
  }

  /**
   * Same as the constructor; lets the factory be obtained through a static method.
   */
  public static OfflineConfigurationLoaderFactory createFactory(Provider<Configuration> configurationProvider, Provider<OfflineStorage> configurationStoreProvider, Provider<Locale> localeProvider, Provider<TransactionProcessor2> transactionProcessorProvider, Provider<AbstractAccessoryProvider> accessoryProcessorProvider) {
    return new OfflineConfigurationLoaderFactory(configurationProvider, configurationStoreProvider, localeProvider, transactionProcessorProvider, accessoryProcessorProvider);
  }
}
