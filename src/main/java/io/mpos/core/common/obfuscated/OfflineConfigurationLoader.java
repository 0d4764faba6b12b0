/*
 * Builds a fresh offline configuration through a fixed chain of asynchronous steps: fetch merchant
 * details for the locale, fetch the accessory whitelist with its processing options, save the
 * result to offline storage, then copy it into the injected configuration and return it. Each step
 * starts the next only from its success callback, and the first failure goes to the caller's
 * callback and ends the chain. load must be called first, since it sets the callback and the
 * object the steps fill.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.errors.MposError;
import io.mpos.shared.provider.ProcessingOptionsContainer;
import io.mpos.shared.provider.WhitelistAccessory;
import io.mpos.shared.provider.configuration.Configuration;
import io.mpos.shared.provider.configuration.MerchantDetails;
import io.mpos.shared.provider.configuration.OfflineConfiguration;
import io.mpos.shared.provider.di.AccessoryProcessor;
import io.mpos.shared.provider.di.Offline;
import io.mpos.shared.provider.di.TransactionProcessor;

import java.util.Locale;
import java.util.Set;

import javax.inject.Inject;

public class OfflineConfigurationLoader {

  private final OfflineStorage configurationStore;
  private final Locale locale;
  private final TransactionProcessor2 transactionProcessor;
  private final AbstractAccessoryProvider accessoryProcessor;
  private OfflineConfiguration configuration;
  private OfflineConfiguration offlineConfiguration;
  private ResultCallback<Configuration> resultCallback;

  @Inject
  public OfflineConfigurationLoader(@Offline Configuration configuration, OfflineStorage configurationStore, Locale locale,
                                    @TransactionProcessor TransactionProcessor2 transactionProcessor, @AccessoryProcessor
                                            AbstractAccessoryProvider accessoryProcessor) {
    this.configuration = (OfflineConfiguration) configuration;
    this.configurationStore = configurationStore;
    this.locale = locale;
    this.transactionProcessor = transactionProcessor;
    this.accessoryProcessor = accessoryProcessor;
  }

  private void loadMerchantDetails() {
    transactionProcessor.fetchMerchantDetails(locale, new MerchantDetailsCallback() {

      @Override
      public void success(MerchantDetails merchantDetails) {
        offlineConfiguration.setMerchantDetails(merchantDetails);

        loadWhitelist();
      }

      @Override
      public void failure(MposError error) {
        resultCallback.onFailure(error);
      }

    });
  }

  private void loadWhitelist() {
    accessoryProcessor.fetchWhitelist(new WhitelistCallback() {

      @Override
      public void onError(MposError error) {
        resultCallback.onFailure(error);
      }

      @Override
      public void onSuccess(Set<WhitelistAccessory> whitelistAccessories, ProcessingOptionsContainer processingOptionsContainer) {
        offlineConfiguration.setWhitelistAccessories(whitelistAccessories);
        offlineConfiguration.setProcessingOptionsContainer(processingOptionsContainer);

        saveConfiguration();
      }

    });
  }

  private void saveConfiguration() {
    configurationStore.configurationStorage().save(this.offlineConfiguration, new ResultCallback<Void>() {

      @Override
      public void onSuccess(Void result) {
        onSaved();
      }

      private void onSaved() {
        configuration.setWith(offlineConfiguration);

        resultCallback.onSuccess(offlineConfiguration);
      }

      @Override
      public void onFailure(MposError error) {
        resultCallback.onFailure(error);
      }

    });
  }

  /**
   * Replaces both shared fields on every call, so a second load started before the first ends
   * makes the earlier chain fill the new object and report to the new callback; run one load at a
   * time.
   */
  public void load(ResultCallback<Configuration> callback) {
    this.resultCallback = callback;
    this.offlineConfiguration = new OfflineConfiguration();

    loadMerchantDetails();
  }

}
