/*
 * Runs the transaction processor operations by calling backend HTTP services from the
 * ServiceRegistry and turning their DTO responses into SDK objects. Each public method starts one
 * asynchronous request with an anonymous HttpServiceListener. On success, DTOConversionHelper
 * builds a Transaction or other result and passes it to the caller's callback; on failure, the
 * MposError is passed on. The terminal and accessory initialization calls also write the returned
 * whitelist readers to the WhitelistCache, and the whitelist and processing options to the shared
 * configuration. Metrics go either through the MetricsSenderBoundary or through a backend upload,
 * depending on a feature toggle.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.accessories.AccessoryDetails;
import io.mpos.errors.MposError;
import io.mpos.featuretoggles.SdkFeatureToggle;
import io.mpos.provider.Provider;
import io.mpos.provider.ProviderOptions;
import io.mpos.shared.accessories.AdditionalAccessoryCapabilities;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessFailureListener;
import io.mpos.shared.cache.WhitelistCache;
import io.mpos.shared.helper.Profiler;
import io.mpos.shared.metrics.MetricsSenderBoundary;
import io.mpos.shared.offline.ConfigurationDtoToConfigurationConverter;
import io.mpos.shared.offline.SubmittedTransactionConverter;
import io.mpos.shared.processors.payworks.services.offline.dto.BackendBatchSubmissionResponseDTO;
import io.mpos.shared.processors.payworks.services.offline.dto.BackendOfflineConfigurationDataDTO;
import io.mpos.shared.processors.payworks.services.response.DTOConversionHelper;
import io.mpos.shared.processors.payworks.services.response.dto.BackendMetricsDTO;
import io.mpos.shared.processors.payworks.services.response.dto.BackendTransactionInBodyServicesResponseDTO;
import io.mpos.shared.processors.payworks.services.response.dto.BackendTransactionResponseDataDTO;
import io.mpos.shared.processors.payworks.services.response.dto.BackendTransactionServicesResponseDTO;
import io.mpos.shared.processors.payworks.services.response.dto.BackendWhitelistReaderDTO;
import io.mpos.shared.provider.DefaultProvider;
import io.mpos.shared.provider.ProcessingOptionsContainer;
import io.mpos.shared.provider.WhitelistAccessory;
import io.mpos.shared.provider.configuration.AbstractConfiguration;
import io.mpos.shared.provider.configuration.Configuration;
import io.mpos.shared.provider.configuration.MerchantDetails;
import io.mpos.transactions.AbortReason;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.TransactionStatusDetailsCodes;
import io.mpos.transactions.account.AccountParameters;
import io.mpos.transactions.offline.SubmittedTransaction;
import io.mpos.transactions.parameters.TransactionParameters;

import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Most methods call their callback without a null check, so callers must pass one. Only
 * reportMetrics, submitOfflineTransactions, sendBackendMetrics and fetchMerchantDetails accept a
 * null callback.
 */
public class BackendTransactionProcessor extends TransactionProcessor2 {

    private final String processorName = "PayworksTransactionProcessor";

    /**
     * Typed as AbstractConfiguration because the constructor casts to it. The initialization
     * responses set its whitelist accessories and processing options.
     */
    private AbstractConfiguration configuration;
    /**
     * Keyed by the merchant identifier from providerOptions. It is filled with the raw reader DTOs
     * from initialization responses, not with the converted accessories.
     */
    private WhitelistCache whitelistCache;
    private ProviderOptions providerOptions;
    /**
     * Converts every response DTO into SDK objects. fetchMerchantDetails also hands it to a
     * ConfigurationDtoToConfigurationConverter.
     */
    private DTOConversionHelper conversionHelper;
    /**
     * Supplies one service per backend operation. Each method fetches the matching service right
     * before sending its request.
     */
    private ServiceRegistry services;
    private final MetricsSenderBoundary metricsSender;
    /**
     * Source of the data that reportMetrics packs into a BackendMetricsDTO when the metrics-sender
     * toggle is on.
     */
    private final Profiler profiler;

    public BackendTransactionProcessor(Configuration configuration, WhitelistCache whitelistCache,
                                       ProviderOptions providerOptions, Provider provider,
                                       DTOConversionHelper conversionHelper, ServiceRegistry serviceRegistry,
                                       MetricsSenderBoundary metricsSender, Profiler profiler) {
        super(provider);
        // The cast requires a Configuration that is an AbstractConfiguration; any other
        // implementation fails here with a ClassCastException.
        this.configuration = (AbstractConfiguration)configuration;
        this.whitelistCache = whitelistCache;
        this.providerOptions = providerOptions;
        this.conversionHelper = conversionHelper;
        this.services = serviceRegistry;
        this.metricsSender = metricsSender;
        this.profiler = profiler;
    }


    /**
     * Shared by startTransaction and startTransactionV21, which differ only in the apiVersion
     * passed to the start service: "v2" or "v2.1". The response body is the transaction itself, so
     * getData() goes straight into the converter together with the embedded part.
     */
    private void loadTransaction(TransactionParameters transactionParameters, String apiVersion, final RefundListener callback) {
        services.startTransactionService().requestStart(transactionParameters, apiVersion, new HttpServiceListener<BackendTransactionInBodyServicesResponseDTO>() {
            @Override
            public void onHTTPServiceSuccess(HttpService service, BackendTransactionInBodyServicesResponseDTO returnParameter) {
                handleResponse(returnParameter);
            }

            public void handleResponse(final BackendTransactionInBodyServicesResponseDTO returnParameterDTO) {
                Transaction transaction = conversionHelper.createTransactionFromBackendTransactionDTO(returnParameterDTO.getData(), returnParameterDTO.getEmbedded());
                callback.success(transaction);
            }

            @Override
            public void onHTTPServiceFailure(HttpService service, MposError mposError) {
                callback.failure(mposError);
            }
        });
    }

    @Override
    public void reportMetrics(final GenericOperationSuccessFailureListener<TransactionProcessor2, Void> callback) {
        // The cast assumes the constructor's provider is a DefaultProvider. With the toggle on,
        // metrics built from the profiler go through the metrics sender, and success is reported
        // as soon as sendMetrics returns, with no HTTP result. With it off, a metrics upload
        // request is made and the callback follows its outcome.
        if (((DefaultProvider) this.provider).getFeatureToggleManager().isFeatureEnabled(SdkFeatureToggle.MOBILE_SDK_METRICS_SENDER)) {
            BackendMetricsDTO backendMetricsDTO = conversionHelper.createBackendMetricsDTO(profiler);

            metricsSender.sendMetrics(backendMetricsDTO, providerOptions.getMerchantIdentifier(), providerOptions.getProviderMode());

            // The callback may be null in both branches; the outcome is then dropped.
            if (callback != null) {
                callback.onOperationSuccess(this, null);
            }
        } else {
            services.metricsService().requestMetricsUpload(new HttpServiceListener<Void>() {
                @Override
                public void onHTTPServiceSuccess(HttpService service, Void returnParameter) {
                    if (callback != null) {
                        callback.onOperationSuccess(BackendTransactionProcessor.this, null);
                    }
                }

                @Override
                public void onHTTPServiceFailure(HttpService service, MposError mposError) {
                    if (callback != null) {
                        callback.onOperationFailure(BackendTransactionProcessor.this, mposError);
                    }
                }
            });
        }

    }

    @Override
    public void refreshTransaction(Transaction transaction, final DccListener callback) {
        // Requests DCC details and replies with a newly converted Transaction plus its DCC
        // details. The transaction passed in is not updated.
        services.dccService().requestDccDetails(transaction, new HttpServiceListener<BackendTransactionServicesResponseDTO>() {
            @Override
            public void onHTTPServiceSuccess(HttpService service, BackendTransactionServicesResponseDTO returnParameter) {
                handleResponse(returnParameter);
            }

            public void handleResponse(final BackendTransactionServicesResponseDTO returnParameterDTO) {
                Transaction transaction = conversionHelper.createTransactionFromBackendTransactionResponseDataDTO(returnParameterDTO.getData());
                callback.success(transaction, transaction.getDccDetails());
            }

            @Override
            public void onHTTPServiceFailure(HttpService service, MposError mposError) {
                // DccListener.failure takes no arguments, so the MposError is not passed on.
                callback.failure();
            }
        });
    }

    @Override
    public void getTransactionByAccount(final Transaction localTransaction, AccountParameters accountParameters, final AccountTransactionCallback callback) {
        // Unlike loadTransaction, these responses wrap the transaction, so the converter reads
        // getData().getTransaction() together with the embedded part.
        services.transactionLookupService().lookupByAccount(localTransaction, accountParameters, new HttpServiceListener<BackendTransactionServicesResponseDTO>() {
            @Override
            public void onHTTPServiceSuccess(HttpService service, BackendTransactionServicesResponseDTO returnParameter) {
                handleResponse(returnParameter);
            }

            public void handleResponse(final BackendTransactionServicesResponseDTO returnParameterDTO) {
                Transaction transaction = conversionHelper.createTransactionFromBackendTransactionDTO(returnParameterDTO.getData().getTransaction(),
                        returnParameterDTO.getEmbedded());
                callback.success(transaction);
            }

            @Override
            public void onHTTPServiceFailure(HttpService service, MposError mposError) {
                // Failure hands back the caller's local transaction with the error, because there
                // is no server copy to convert.
                callback.failure(localTransaction, mposError);

            }
        });
    }

    @Override
    public void getTransactionByAccountLocalized(final Transaction localTransaction, AccountParameters accountParameters, Locale locale, final AccountTransactionCallback callback) {
        services.localizedAccountLookupService().lookupLocalizedByAccount(localTransaction, accountParameters, new HttpServiceListener<BackendTransactionServicesResponseDTO>() {
            @Override
            public void onHTTPServiceSuccess(HttpService service, BackendTransactionServicesResponseDTO returnParameter) {
                handleResponse(returnParameter);
            }

            public void handleResponse(final BackendTransactionServicesResponseDTO returnParameterDTO) {
                // Here the whole response data, not its nested transaction, goes to the
                // ResponseDataDTO converter along with the embedded part.
                Transaction transaction = conversionHelper.createTransactionFromBackendTransactionResponseDataDTO(returnParameterDTO.getData(), returnParameterDTO.getEmbedded());
                callback.success(transaction);
            }

            @Override
            public void onHTTPServiceFailure(HttpService service, MposError mposError) {
                callback.failure(localTransaction, mposError);
            }
        });
    }

    @Override
    public void getTransactionForLocale(final Transaction transaction, Locale locale, final AccountTransactionCallback callback) {
        // Looks up the transaction by the transaction itself. It replies through the same
        // AccountTransactionCallback as the account lookups, with the same nested-transaction
        // conversion.
        services.transactionLookupService().lookup(transaction, new HttpServiceListener<BackendTransactionServicesResponseDTO>() {
            @Override
            public void onHTTPServiceSuccess(HttpService service, BackendTransactionServicesResponseDTO returnParameter) {
                handleResponse(returnParameter);
            }

            public void handleResponse(final BackendTransactionServicesResponseDTO returnParameterDTO) {
                Transaction transaction = conversionHelper.createTransactionFromBackendTransactionDTO(returnParameterDTO.getData().getTransaction(),
                        returnParameterDTO.getEmbedded());
                callback.success(transaction);
            }

            @Override
            public void onHTTPServiceFailure(HttpService service, MposError mposError) {
                callback.failure(transaction, mposError);

            }
        });
    }

    @Override
    public void getTransactionDetailsForLocale(final Transaction transaction, Locale locale, final FinalizeListener callback) {
        // Same conversion path as the status and lookup calls, but the result goes to a
        // FinalizeListener.
        services.transactionDetailsService().requestDetails(transaction, new HttpServiceListener<BackendTransactionServicesResponseDTO>() {
            @Override
            public void onHTTPServiceSuccess(HttpService service, BackendTransactionServicesResponseDTO returnParameter) {
                handleResponse(returnParameter);
            }

            public void handleResponse(final BackendTransactionServicesResponseDTO returnParameterDTO) {
                Transaction transaction = conversionHelper.createTransactionFromBackendTransactionDTO(returnParameterDTO.getData().getTransaction(),
                        returnParameterDTO.getEmbedded());
                callback.success(transaction);
            }

            @Override
            public void onHTTPServiceFailure(HttpService service, MposError mposError) {
                callback.failure(transaction, mposError);

            }
        });
    }

    @Override
    public void getTransactionStatus(final Transaction localTransaction, Locale locale, final TransactionStatusCallback callback) {
        // Fetches the current status. On failure, the unchanged local transaction is returned with
        // the error.
        services.transactionStatusService().requestStatus(localTransaction, new HttpServiceListener<BackendTransactionServicesResponseDTO>() {
            @Override
            public void onHTTPServiceSuccess(HttpService service, BackendTransactionServicesResponseDTO returnParameter) {
                handleResponse(returnParameter);
            }

            public void handleResponse(final BackendTransactionServicesResponseDTO returnParameterDTO) {
                Transaction transaction = conversionHelper.createTransactionFromBackendTransactionDTO(returnParameterDTO.getData().getTransaction(),
                        returnParameterDTO.getEmbedded());
                callback.success(transaction);
            }

            @Override
            public void onHTTPServiceFailure(HttpService service, MposError mposError) {
                callback.failure(localTransaction, mposError);

            }
        });
    }

    @Override
    public void initializeWithAccessory(TransactionParameters transactionParameters, AccessoryDetails accessoryDetails, final AccessoryTransactionCallback callback) {
        services.accessoryInitializationService().requestAccessoryInitialization(transactionParameters, accessoryDetails, new HttpServiceListener<BackendTransactionServicesResponseDTO>() {
            @Override
            public void onHTTPServiceSuccess(HttpService service, BackendTransactionServicesResponseDTO returnParameter) {
                handleResponse(returnParameter);
            }

            // Order matters here: the cache and the configuration are updated before
            // callback.success. Code running from the callback therefore already sees the new
            // whitelist accessories and processing options.
            public void handleResponse(final BackendTransactionServicesResponseDTO returnParameterDTO) {
                BackendTransactionResponseDataDTO backendTransactionResponseDataDTO = returnParameterDTO.getData();
                List<BackendWhitelistReaderDTO> readers = backendTransactionResponseDataDTO.getWhitelistReaders();

                Set<WhitelistAccessory> accessories = conversionHelper.createWhitelistAccessoriesFromBackendWhitelistReadersDTO(readers);
                // update cache
                whitelistCache.put(providerOptions.getMerchantIdentifier(), readers);
                // The converted accessory set goes into the configuration, while the cache above
                // keeps the raw reader DTOs.
                configuration.setWhitelistAccessories(accessories);

                ProcessingOptionsContainer processingOptions = conversionHelper
                        .createProcessingOptionsFromProcessingOptionsDTO(backendTransactionResponseDataDTO.getProcessingOptions());

                configuration.setProcessingOptionsContainer(processingOptions);
                Transaction transaction = conversionHelper.createTransactionFromBackendTransactionResponseDataDTO(backendTransactionResponseDataDTO);

                // Capabilities come from the embedded section, not from the data section used for
                // the transaction.
                AdditionalAccessoryCapabilities additionalAccessoryCapabilities = conversionHelper.createAdditionalAccessoryCapabilitiesFromResponseEmbeddedDTO(returnParameterDTO.getEmbedded());

                callback.success(transaction, additionalAccessoryCapabilities);
            }

            @Override
            public void onHTTPServiceFailure(HttpService service, MposError mposError) {
                callback.failure(mposError);
            }
        });
    }

    @Override
    public void processTransaction(TransactionParameters transactionParameters, Locale locale, final ProcessTransactionCallback callback) {
        // Sends the transaction parameters for processing. The response body is the transaction
        // itself, converted with its embedded part.
        services.processTransactionService().requestProcessing(transactionParameters, new HttpServiceListener<BackendTransactionInBodyServicesResponseDTO>() {
            @Override
            public void onHTTPServiceSuccess(HttpService service, BackendTransactionInBodyServicesResponseDTO returnParameter) {
                handleResponse(returnParameter);
            }

            public void handleResponse(final BackendTransactionInBodyServicesResponseDTO returnParameterDto) {
                Transaction transaction = conversionHelper.createTransactionFromBackendTransactionDTO(returnParameterDto.getData(), returnParameterDto.getEmbedded());
                callback.success(transaction);
            }

            @Override
            public void onHTTPServiceFailure(HttpService service, MposError mposError) {
                callback.failure(mposError);
            }
        });
    }

    @Override
    public void processTransactionExtended(TransactionParameters transactionParameters, Locale locale, final ExtendedTransactionCallback callback) {
        // Same flow as processTransaction, but through the extended service and an
        // ExtendedTransactionCallback.
        services.extendedTransactionService().requestExtendedProcessing(transactionParameters, new HttpServiceListener<BackendTransactionInBodyServicesResponseDTO>() {
            @Override
            public void onHTTPServiceSuccess(HttpService service, BackendTransactionInBodyServicesResponseDTO returnParameter) {
                handleResponse(returnParameter);
            }

            public void handleResponse(final BackendTransactionInBodyServicesResponseDTO returnParameterDto) {
                Transaction transaction = conversionHelper.createTransactionFromBackendTransactionDTO(returnParameterDto.getData(), returnParameterDto.getEmbedded());
                callback.success(transaction);
            }

            @Override
            public void onHTTPServiceFailure(HttpService service, MposError mposError) {
                callback.failure(mposError);
            }
        });
    }

    @Override
    public void startTransaction(TransactionParameters transactionParameters, Locale locale, RefundListener refundListener) {
        // Starts through loadTransaction with the "v2" API version.
        loadTransaction(transactionParameters, "v2", refundListener);
    }


    @Override
    public void startTransactionAlternate(TransactionParameters transactionParameters, Locale locale, final AlternateTransactionCallback callback) {
        // Same flow as loadTransaction, but through the alternate start service, which takes no
        // API version.
        services.alternateTransactionService().requestAlternateStart(transactionParameters, new HttpServiceListener<BackendTransactionInBodyServicesResponseDTO>() {
            @Override
            public void onHTTPServiceSuccess(HttpService service, BackendTransactionInBodyServicesResponseDTO returnParameter) {
                handleResponse(returnParameter);
            }

            public void handleResponse(final BackendTransactionInBodyServicesResponseDTO returnParameterDTO) {
                Transaction transaction = conversionHelper.createTransactionFromBackendTransactionDTO(returnParameterDTO.getData(), returnParameterDTO.getEmbedded());
                callback.success(transaction);
            }

            @Override
            public void onHTTPServiceFailure(HttpService service, MposError mposError) {
                callback.failure(mposError);
            }
        });
    }

    @Override
    public void retrieveTransactionById(final String transactionIdentifier, final AccessoryOperationListener callback) {
        services.transactionRetrievalService().requestTransaction(transactionIdentifier, new HttpServiceListener<BackendTransactionInBodyServicesResponseDTO>() {
            @Override
            public void onHTTPServiceSuccess(HttpService service, BackendTransactionInBodyServicesResponseDTO returnParameter) {
                handleResponse(returnParameter);
            }

            public void handleResponse(final BackendTransactionInBodyServicesResponseDTO returnParameterDTO) {
                Transaction transaction = conversionHelper.createTransactionFromBackendTransactionDTO(returnParameterDTO.getData(), returnParameterDTO.getEmbedded());
                // Capabilities are not read from this response. A fixed
                // AdditionalAccessoryCapabilities(false) is passed instead, unlike in
                // getTransactionWithAccessory.
                callback.success(transactionIdentifier, transaction, new AdditionalAccessoryCapabilities(false));
            }

            @Override
            public void onHTTPServiceFailure(HttpService service, MposError mposError) {
                // Both outcomes repeat the identifier, so the listener can match the reply to its
                // request.
                callback.failure(transactionIdentifier, mposError);
            }
        });
    }

    @Override
    public void abortTransaction(final String identifier, AbortReason abortReason, final TransactionStatusCallback callback) {
        // TransactionAborter maps the abort reason to status detail codes, and the abort request
        // is then sent by identifier.
        TransactionStatusDetailsCodes transactionStatusDetailsCodes = TransactionAborter.toStatusDetailsCodes(abortReason);
        services.transactionStatusService()
                .requestAbort(identifier, transactionStatusDetailsCodes, new HttpServiceListener<BackendTransactionServicesResponseDTO>() {
                    @Override
                    public void onHTTPServiceSuccess(HttpService service, BackendTransactionServicesResponseDTO returnParameter) {
                        handleResponse(returnParameter);
                    }

                    public void handleResponse(final BackendTransactionServicesResponseDTO returnParameterDTO) {
                        Transaction transaction = conversionHelper.createTransactionFromBackendTransactionDTO(returnParameterDTO.getData().getTransaction(),
                                returnParameterDTO.getEmbedded());

                        callback.success(transaction);
                    }

                    @Override
                    public void onHTTPServiceFailure(HttpService service, MposError mposError) {
                        // Only an identifier is known here, so failure passes a null transaction;
                        // TransactionStatusCallback implementations must accept that.
                        callback.failure(null, mposError);
                    }
                });
    }


    @Override
    public void initializeTerminal(final String terminalIdentifier, String accessoryName, final AccessoryOperationListener callback) {
        services.terminalInitializationService().requestInitialization(terminalIdentifier, accessoryName, new HttpServiceListener<BackendTransactionServicesResponseDTO>() {
            @Override
            public void onHTTPServiceSuccess(HttpService service, BackendTransactionServicesResponseDTO returnParameter) {
                handleResponse(returnParameter);
            }

            public void handleResponse(final BackendTransactionServicesResponseDTO returnParameterDTO) {
                // Makes the same updates as initializeWithAccessory, all before success is called:
                // raw readers go into the cache under the merchant identifier, then the converted
                // accessories and processing options go into the configuration.
                whitelistCache.put(providerOptions.getMerchantIdentifier(), returnParameterDTO.getData().getWhitelistReaders());

                Set<WhitelistAccessory> accessories = conversionHelper.createWhitelistAccessoriesFromBackendWhitelistReadersDTO(
                        returnParameterDTO.getData().getWhitelistReaders());

                configuration.setWhitelistAccessories(accessories);

                ProcessingOptionsContainer processingOptions = conversionHelper.createProcessingOptionsFromProcessingOptionsDTO(
                        returnParameterDTO.getData().getProcessingOptions());

                configuration.setProcessingOptionsContainer(processingOptions);

                Transaction transaction = conversionHelper.createTransactionFromBackendTransactionResponseDataDTO(returnParameterDTO.getData());

                AdditionalAccessoryCapabilities additionalAccessoryCapabilities = conversionHelper.createAdditionalAccessoryCapabilitiesFromResponseEmbeddedDTO(returnParameterDTO.getEmbedded());

                // Repeats the terminal identifier along with the converted transaction and
                // capabilities.
                callback.success(terminalIdentifier, transaction, additionalAccessoryCapabilities);

            }

            @Override
            public void onHTTPServiceFailure(HttpService service, MposError mposError) {
                callback.failure(terminalIdentifier, mposError);
            }
        });
    }

    @Override
    public void submitOfflineTransactions(String terminalIdentifier, List<Transaction> transactions, final BatchSubmitListener callback) {
        // Sends all offline transactions for the terminal in one batch. The response lists the
        // submitted transactions, which are converted before the optional callback receives them.
        services.batchSubmissionService().submitBatch(terminalIdentifier, transactions, new HttpServiceListener<BackendBatchSubmissionResponseDTO>() {
            @Override
            public void onHTTPServiceSuccess(HttpService service, BackendBatchSubmissionResponseDTO returnParameter) {
                // The converter gets its own new DTOConversionHelper for each response.
                SubmittedTransactionConverter converter = new SubmittedTransactionConverter(new DTOConversionHelper());
                List<SubmittedTransaction> submittedTransactions = converter.createSubmittedTransactionsFromDTO(returnParameter);

                if (callback != null) {
                    callback.success(submittedTransactions);
                }
            }

            @Override
            public void onHTTPServiceFailure(HttpService service, MposError mposError) {
                if (callback != null) {
                    callback.failure(mposError);
                }
            }
        });

    }

    @Override
    public void sendBackendMetrics(List<BackendMetricsDTO> backendMetricsDTOs, final GenericOperationSuccessFailureListener<TransactionProcessor2, Void> callback) {
        // Uploads metrics DTOs that are already built. Unlike reportMetrics, this always uses the
        // HTTP service, whatever the feature toggle says.
        services.backendMetricsService().uploadMetrics(backendMetricsDTOs, new HttpServiceListener<Void>() {
            @Override
            public void onHTTPServiceSuccess(HttpService service, Void returnParameter) {
                if (callback != null) {
                    callback.onOperationSuccess(BackendTransactionProcessor.this, null);
                }
            }

            @Override
            public void onHTTPServiceFailure(HttpService service, MposError mposError) {
                if (callback != null) {
                    callback.onOperationFailure(BackendTransactionProcessor.this, mposError);
                }
            }
        });

    }

    @Override
    public void fetchMerchantDetails(Locale locale, final MerchantDetailsCallback callback) {
        // Merchant details are built from the data of the offline configuration response, by a
        // converter based on the shared conversion helper.
        services.offlineConfigurationService().requestConfiguration(new HttpServiceListener<BackendOfflineConfigurationDataDTO>() {
            @Override
            public void onHTTPServiceSuccess(HttpService service, BackendOfflineConfigurationDataDTO returnParameter) {
                ConfigurationDtoToConfigurationConverter converter = new ConfigurationDtoToConfigurationConverter(conversionHelper);
                MerchantDetails merchantDetails = converter.createMerchantDetailsFromDto(returnParameter.getData());
                if (callback != null) {
                    callback.success(merchantDetails);
                }
            }

            @Override
            public void onHTTPServiceFailure(HttpService service, MposError mposError) {
                if (callback != null) {
                    callback.failure(mposError);
                }
            }
        });
    }

	@Override
	public void startTransactionV21(TransactionParameters transactionParameters, Locale locale, RefundListener refundListener) {
		// Same as startTransaction, but passes "v2.1" to loadTransaction.
		loadTransaction(transactionParameters, "v2.1", refundListener);
	}
}
