/*
 * Answers transaction queries (listing, fetching with an accessory, and cancelling) by sending
 * backend requests through ServiceRegistry services and converting the responses with
 * DTOConversionHelper. Each method is asynchronous: the result or the MposError reaches the
 * callback from an anonymous HttpServiceListener, along with the request inputs so the caller can
 * match the reply to its request.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.errors.MposError;
import io.mpos.provider.Provider;
import io.mpos.shared.accessories.AdditionalAccessoryCapabilities;
import io.mpos.shared.processors.payworks.services.response.DTOConversionHelper;
import io.mpos.shared.processors.payworks.services.response.dto.BackendTransactionInBodyServicesResponseDTO;
import io.mpos.shared.processors.payworks.services.response.dto.BackendTransactionListResponseDTO;
import io.mpos.transactionprovider.FilterParameters;
import io.mpos.transactions.Transaction;

import java.util.List;

/**
 * None of these methods checks callback for null, so a null callback fails when the response
 * arrives.
 */
public class BackendTransactionQueryProcessor extends BaseTransactionQueryProcessor {

    private ServiceRegistry services;
    private DTOConversionHelper conversionHelper;

    public BackendTransactionQueryProcessor(Provider provider, ServiceRegistry services, DTOConversionHelper conversionHelper) {
        super(provider);
        this.services = services;
        this.conversionHelper = conversionHelper;
    }

    @Override
    public void listTransactions(final FilterParameters filters, final boolean sortSense, final int page, final int pageSize,
                                 final TransactionListCallback callback) {
        // A new list service is created for each call, with filter, sort, page and pageSize built
        // in. All four request values are handed back on both success and failure.
        this.services.createTransactionListService(filters, sortSense, page, pageSize).requestTransactionList(new HttpServiceListener<BackendTransactionListResponseDTO>() {
            @Override
            public void onHTTPServiceSuccess(HttpService service, BackendTransactionListResponseDTO returnParameter) {
                handleResponse(returnParameter);
            }

            public void handleResponse(final BackendTransactionListResponseDTO backendTransactionListResponseDTO) {
                // The data and embedded parts are converted together into the list of
                // transactions.
                List<Transaction> transactionList = conversionHelper.createTransactionListFromBackendTransactionListDTO(backendTransactionListResponseDTO.getData(),
                        backendTransactionListResponseDTO.getEmbedded());
                callback.success(filters, sortSense, page, pageSize, transactionList);
            }

            @Override
            public void onHTTPServiceFailure(HttpService service, MposError mposError) {
                callback.failure(filters, sortSense, page, pageSize, mposError);
            }
        });
    }

    @Override
    public void getTransactionWithAccessory(final String transactionIdentifier, String accessoryName, final AccessoryOperationListener callback) {
        services.transactionWithAccessoryService().requestTransactionWithAccessory(transactionIdentifier, accessoryName, new HttpServiceListener<BackendTransactionInBodyServicesResponseDTO>() {
            @Override
            public void onHTTPServiceSuccess(HttpService service, BackendTransactionInBodyServicesResponseDTO returnParameter) {
                handleResponse(returnParameter);
            }

            public void handleResponse(final BackendTransactionInBodyServicesResponseDTO returnParameterDTO) {
                Transaction transaction = conversionHelper.createTransactionFromBackendTransactionDTO(returnParameterDTO.getData(), returnParameterDTO.getEmbedded());
                // Unlike retrieveTransactionById, capabilities are read from the embedded section
                // of the response.
                AdditionalAccessoryCapabilities additionalAccessoryCapabilities = conversionHelper.createAdditionalAccessoryCapabilitiesFromResponseEmbeddedDTO(
                        returnParameterDTO.getEmbedded());
                callback.success(transactionIdentifier, transaction, additionalAccessoryCapabilities);
            }

            @Override
            public void onHTTPServiceFailure(HttpService service, MposError mposError) {
                callback.failure(transactionIdentifier, mposError);
            }
        });
    }

    @Override
    public void cancelTransaction(final String transactionIdentifier, String accessoryName, final CancelCallback callback) {
        // A cancel service is created for each call. Its Void response carries nothing, so success
        // reports only the identifier.
        services.createCancelService(transactionIdentifier, accessoryName).requestCancel(new HttpServiceListener<Void>() {
            @Override
            public void onHTTPServiceSuccess(HttpService service, Void returnParameter) {
                handleResponse();
            }

            public void handleResponse() {
                callback.success(transactionIdentifier);
            }

            @Override
            public void onHTTPServiceFailure(HttpService service, MposError mposError) {
                callback.failure(transactionIdentifier, mposError);
            }
        });

    }
}
