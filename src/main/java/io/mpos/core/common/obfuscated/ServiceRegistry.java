/*
 * Builds the backend's merchant URLs and JSON bodies and sends them through the inherited postJson
 * and getJson. Each request method first stores its listener in the inherited httpServiceListener,
 * then posts or gets, naming the DTO class the answer is read into. The service classes are inner
 * classes, so they reach this registry's configuration, HTTP client and profiler. Path segments
 * and query values are URL-encoded through encode.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.accessories.AccessoryDetails;
import io.mpos.platform.DeviceInformation;
import io.mpos.provider.ProviderOptions;
import io.mpos.shared.helper.Profiler;
import io.mpos.shared.processors.payworks.services.offline.dto.BackendBatchSubmissionResponseDTO;
import io.mpos.shared.processors.payworks.services.offline.dto.BackendOfflineConfigurationDataDTO;
import io.mpos.shared.processors.payworks.services.response.DTOConversionHelper;
import io.mpos.shared.processors.payworks.services.response.dto.BackendMetricsDTO;
import io.mpos.shared.processors.payworks.services.response.dto.BackendTransactionInBodyServicesResponseDTO;
import io.mpos.shared.processors.payworks.services.response.dto.BackendTransactionListResponseDTO;
import io.mpos.shared.processors.payworks.services.response.dto.BackendTransactionServicesResponseDTO;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.transactionprovider.FilterParameters;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.TransactionStatusDetailsCodes;
import io.mpos.transactions.account.AccountParameters;
import io.mpos.transactions.parameters.TransactionParameters;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The payment backend's HTTP services for one merchant, each authenticated with the merchant's
 * credentials. Every accessor gives a new service, so that each request has its own listener.
 * Transactions live under {base}v2/merchants/{merchant}/transactions; answers come as
 * {"data": transaction} (in body) or {"data": {"transaction": ...}} (services).
 */
public class ServiceRegistry {

    /**
     * These four are passed to each MerchantService's superclass constructor. The profiler is used
     * only by the metrics upload.
     */
    private final DeviceInformation deviceInformation;
    private final ServiceConfig serviceConfig;
    private final ProviderOptions providerOptions;
    private final HttpClient httpClient;
    private final Profiler profiler;

    public ServiceRegistry(DeviceInformation deviceInformation, ServiceConfig serviceConfig, ProviderOptions providerOptions, HttpClient httpClient, Profiler profiler) {
        this.deviceInformation = deviceInformation;
        this.serviceConfig = serviceConfig;
        this.providerOptions = providerOptions;
        this.httpClient = httpClient;
        this.profiler = profiler;
    }

    /**
     * All fifteen TransactionService accessors have the same body. The request actually sent
     * depends on which method the caller then invokes on the returned service.
     */
    public TransactionService startTransactionService() {
        return new TransactionService();
    }

    public TransactionService processTransactionService() {
        return new TransactionService();
    }

    public TransactionService extendedTransactionService() {
        return new TransactionService();
    }

    public TransactionService alternateTransactionService() {
        return new TransactionService();
    }

    public TransactionService accessoryInitializationService() {
        return new TransactionService();
    }

    public TransactionService transactionRetrievalService() {
        return new TransactionService();
    }

    public TransactionService transactionWithAccessoryService() {
        return new TransactionService();
    }

    public TransactionService transactionLookupService() {
        return new TransactionService();
    }

    public TransactionService localizedAccountLookupService() {
        return new TransactionService();
    }

    public TransactionService transactionDetailsService() {
        return new TransactionService();
    }

    public TransactionService transactionStatusService() {
        return new TransactionService();
    }

    public TransactionService dccService() {
        return new TransactionService();
    }

    public TransactionService terminalInitializationService() {
        return new TransactionService();
    }

    public TransactionService batchSubmissionService() {
        return new TransactionService();
    }

    public TransactionService offlineConfigurationService() {
        return new TransactionService();
    }

    /**
     * Both metrics accessors have the same body.
     */
    public MetricsService metricsService() {
        return new MetricsService();
    }

    public MetricsService backendMetricsService() {
        return new MetricsService();
    }

    /**
     * The arguments are turned into a fixed query string when the service is constructed.
     */
    public TransactionListService createTransactionListService(FilterParameters filters, boolean sortSense, int page, int pageSize) {
        return new TransactionListService(filters, sortSense, page, pageSize);
    }

    /**
     * The identifier and accessory are fixed here, and requestCancel sends them.
     */
    public CancelService createCancelService(String transactionIdentifier, String accessoryName) {
        return new CancelService(transactionIdentifier, accessoryName);
    }

    /**
     * Null becomes an empty segment. URLEncoder uses form encoding, so "a b/c" becomes "a+b%2Fc".
     */
    private static String encode(String value) {
        return URLEncoder.encode(value == null ? "" : value, StandardCharsets.UTF_8);
    }

    /** The fields of a transaction the backend is asked to create or is sent in a batch. */
    private static Map<String, Object> transactionBody(TransactionParameters parameters) {
        // The LinkedHashMap keeps the insertion order, so the fields are serialized in the order
        // they are put here. Null values are put too.
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("amount", parameters.getAmount());
        body.put("currency", parameters.getCurrency());
        body.put("type", parameters.getType());
        body.put("workflow", parameters.getWorkflow());
        body.put("subject", parameters.getSubject());
        body.put("customIdentifier", parameters.getCustomIdentifier());
        return body;
    }

    /** A service of the merchant's resources. */
    abstract class MerchantService extends MerchantAuthenticatedService {
        /**
         * The registry's shared configuration and client go to the authenticated base class.
         */
        MerchantService() {
            super(ServiceRegistry.this.deviceInformation, serviceConfig, providerOptions, httpClient);
        }

        String merchantUrl(String path) {
            return getBaseURL() + "v2/merchants/" + encode(getMerchantIdentifier()) + "/" + path;
        }

        /**
         * The path follows the encoded identifier directly, so it must begin with "/", as
         * "/details" does.
         */
        String transactionUrl(Transaction transaction, String path) {
            return merchantUrl("transactions/" + encode(transaction.getIdentifier()) + path);
        }
    }

    /** The merchant's transactions, terminals and configuration. */
    public class TransactionService extends MerchantService {

        /**
         * The listener is stored first, so it is in place before the answer can arrive; a second
         * request on the same instance replaces it. With apiVersion "v2.1" the URL is base +
         * "v2.1/merchants/{merchant}/transactions".
         */
        public void requestStart(TransactionParameters parameters, String apiVersion, HttpServiceListener<BackendTransactionInBodyServicesResponseDTO> listener) {
            httpServiceListener = listener;
            postJson(getBaseURL() + apiVersion + "/merchants/" + encode(getMerchantIdentifier()) + "/transactions", transactionBody(parameters), BackendTransactionInBodyServicesResponseDTO.class);
        }

        /**
         * Sends the same request as requestAlternateStart, on version v2.
         */
        public void requestProcessing(TransactionParameters parameters, HttpServiceListener<BackendTransactionInBodyServicesResponseDTO> listener) {
            requestStart(parameters, "v2", listener);
        }

        /**
         * Differs from requestProcessing only by using version v2.1.
         */
        public void requestExtendedProcessing(TransactionParameters parameters, HttpServiceListener<BackendTransactionInBodyServicesResponseDTO> listener) {
            requestStart(parameters, "v2.1", listener);
        }

        public void requestAlternateStart(TransactionParameters parameters, HttpServiceListener<BackendTransactionInBodyServicesResponseDTO> listener) {
            requestStart(parameters, "v2", listener);
        }

        /** Registers the transaction on the accessory; the answer also holds the allowed readers and processing options. */
        public void requestAccessoryInitialization(TransactionParameters parameters, AccessoryDetails accessory, HttpServiceListener<BackendTransactionServicesResponseDTO> listener) {
            httpServiceListener = listener;
            Map<String, Object> body = transactionBody(parameters);
            // Adds a nested "accessory" object whose name comes from the accessory's type.
            body.put("accessory", accessoryBody(accessory.getType(), accessory.getSerialNumber()));
            postJson(merchantUrl("accessoryTransactions"), body, BackendTransactionServicesResponseDTO.class);
        }

        public void requestTransaction(String transactionIdentifier, HttpServiceListener<BackendTransactionInBodyServicesResponseDTO> listener) {
            httpServiceListener = listener;
            getJson(merchantUrl("transactions/" + encode(transactionIdentifier)), BackendTransactionInBodyServicesResponseDTO.class);
        }

        public void requestTransactionWithAccessory(String transactionIdentifier, String accessoryName, HttpServiceListener<BackendTransactionInBodyServicesResponseDTO> listener) {
            httpServiceListener = listener;
            // An accessory name of null is sent as an empty accessory parameter.
            getJson(merchantUrl("transactions/" + encode(transactionIdentifier) + "?accessory=" + encode(accessoryName)), BackendTransactionInBodyServicesResponseDTO.class);
        }

        /**
         * Sends the same GET as requestDetails and requestStatus.
         */
        public void lookup(Transaction transaction, HttpServiceListener<BackendTransactionServicesResponseDTO> listener) {
            requestDetails(transaction, listener);
        }

        public void requestDetails(Transaction transaction, HttpServiceListener<BackendTransactionServicesResponseDTO> listener) {
            httpServiceListener = listener;
            getJson(transactionUrl(transaction, "/details"), BackendTransactionServicesResponseDTO.class);
        }

        public void requestStatus(Transaction transaction, HttpServiceListener<BackendTransactionServicesResponseDTO> listener) {
            requestDetails(transaction, listener);
        }

        /** Pays the transaction from the account. */
        public void lookupByAccount(Transaction transaction, AccountParameters account, HttpServiceListener<BackendTransactionServicesResponseDTO> listener) {
            httpServiceListener = listener;
            // The body holds only the account's scheme and source; the transaction is named in the
            // path.
            postJson(transactionUrl(transaction, "/account"), accountBody(account), BackendTransactionServicesResponseDTO.class);
        }

        /** Registers a transaction made here, that the backend has not seen, to be paid from the account; it answers PENDING. */
        public void lookupLocalizedByAccount(Transaction transaction, AccountParameters account, HttpServiceListener<BackendTransactionServicesResponseDTO> listener) {
            httpServiceListener = listener;
            // Any Transaction that is not a DefaultTransaction throws ClassCastException here.
            // Unlike transactionBody, this body has no workflow field.
            DefaultTransaction local = (DefaultTransaction) transaction;
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("amount", local.getAmount());
            body.put("currency", local.getCurrency());
            body.put("type", local.getType());
            body.put("subject", local.getSubject());
            body.put("customIdentifier", local.getCustomIdentifier());
            body.put("account", accountBody(account));
            postJson(merchantUrl("accountTransactions"), body, BackendTransactionServicesResponseDTO.class);
        }

        private Map<String, Object> accountBody(AccountParameters account) {
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("scheme", account.getScheme());
            body.put("source", account.getSource());
            return body;
        }

        public void requestAbort(String transactionIdentifier, TransactionStatusDetailsCodes code, HttpServiceListener<BackendTransactionServicesResponseDTO> listener) {
            httpServiceListener = listener;
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("statusDetailsCode", code);
            // The body carries only the status details code.
            postJson(merchantUrl("transactions/" + encode(transactionIdentifier) + "/abort"), body, BackendTransactionServicesResponseDTO.class);
        }

        public void requestDccDetails(Transaction transaction, HttpServiceListener<BackendTransactionServicesResponseDTO> listener) {
            httpServiceListener = listener;
            getJson(transactionUrl(transaction, "/dcc"), BackendTransactionServicesResponseDTO.class);
        }

        public void requestInitialization(String terminalIdentifier, String accessoryName, HttpServiceListener<BackendTransactionServicesResponseDTO> listener) {
            httpServiceListener = listener;
            // The terminal identifier appears both in the path and as the serialNumber in the
            // body.
            postJson(merchantUrl("terminals/" + encode(terminalIdentifier)), accessoryBody(accessoryName, terminalIdentifier), BackendTransactionServicesResponseDTO.class);
        }

        public void submitBatch(String terminalIdentifier, List<Transaction> transactions, HttpServiceListener<BackendBatchSubmissionResponseDTO> listener) {
            httpServiceListener = listener;
            List<Map<String, Object>> body = new ArrayList<>();
            // One entry per transaction, in list order. An empty list posts an empty JSON array.
            for (Transaction transaction : transactions) {
                Map<String, Object> entry = new LinkedHashMap<>();
                entry.put("identifier", transaction.getIdentifier());
                entry.put("amount", transaction.getAmount());
                entry.put("currency", transaction.getCurrency());
                entry.put("type", transaction.getType());
                entry.put("status", transaction.getStatus());
                body.add(entry);
            }
            postJson(merchantUrl("terminals/" + encode(terminalIdentifier) + "/batches"), body, BackendBatchSubmissionResponseDTO.class);
        }

        public void requestConfiguration(HttpServiceListener<BackendOfflineConfigurationDataDTO> listener) {
            httpServiceListener = listener;
            getJson(merchantUrl("configuration"), BackendOfflineConfigurationDataDTO.class);
        }

        private Map<String, Object> accessoryBody(String name, String serialNumber) {
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("name", name);
            body.put("serialNumber", serialNumber);
            return body;
        }
    }

    /** Metrics uploads: the profiler's marks so far, or stored metrics in one batch. */
    public class MetricsService extends MerchantService {

        public void requestMetricsUpload(HttpServiceListener<Void> listener) {
            httpServiceListener = listener;
            // The metrics DTO is built from the profiler's contents at the time of the call.
            postJson(getBaseURL() + "v2.1/metrics", new DTOConversionHelper().createBackendMetricsDTO(profiler), Void.class);
        }

        public void uploadMetrics(List<BackendMetricsDTO> metrics, HttpServiceListener<Void> listener) {
            httpServiceListener = listener;
            // The list is posted as given, in one request.
            postJson(getBaseURL() + "v2.1/metrics/batch", metrics, Void.class);
        }
    }

    /** One page of the merchant's transactions, newest first unless sortSense asks for oldest first. */
    public class TransactionListService extends MerchantService {
        private final String query;

        TransactionListService(FilterParameters filters, boolean sortSense, int page, int pageSize) {
            // Only the custom identifier filter is sent. Page 2, page size 20, sortSense false and
            // identifier "x y" give "?page=2&pageSize=20&sort=desc&customIdentifier=x+y".
            String filter = filters == null || filters.getCustomIdentifier() == null ? "" : "&customIdentifier=" + encode(filters.getCustomIdentifier());
            query = "?page=" + page + "&pageSize=" + pageSize + "&sort=" + (sortSense ? "asc" : "desc") + filter;
        }

        public void requestTransactionList(HttpServiceListener<BackendTransactionListResponseDTO> listener) {
            httpServiceListener = listener;
            // The query is already encoded, so merchantUrl appends it as it is.
            getJson(merchantUrl("transactions" + query), BackendTransactionListResponseDTO.class);
        }
    }

    /** Cancels a transaction that has not been paid. */
    public class CancelService extends MerchantService {
        private final String transactionIdentifier;
        private final String accessoryName;

        CancelService(String transactionIdentifier, String accessoryName) {
            this.transactionIdentifier = transactionIdentifier;
            this.accessoryName = accessoryName;
        }

        public void requestCancel(HttpServiceListener<Void> listener) {
            httpServiceListener = listener;
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("accessory", accessoryName);
            // The answer is read as Void, so the listener receives no transaction.
            postJson(merchantUrl("transactions/" + encode(transactionIdentifier) + "/cancel"), body, Void.class);
        }
    }
}
