/*
 * Sends SdkBackendApi calls to one of two implementations, chosen per call from the providerMode
 * in the merchant credentials passed to it. The choice is made on every call, so one instance can
 * serve merchants in different modes. Feature toggle syncing is the exception and never looks at
 * the mode.
 */
package io.mpos.core.common.obfuscated

/**
 * This backendAPI routes the request to either [backendApi] or to [mockApi] depending on the ProviderMode.
 * UNKNOWN and MOCK go to [mockApi]; feature toggle syncing always goes to [coreProxy].
 */
class RoutingBackendApi(
    private val backendApi: io.mpos.backend.api.SdkBackendApi,
    private val mockApi: io.mpos.backend.api.SdkBackendApi,
    private val coreProxy: io.mpos.backend.api.BackendApi
) : io.mpos.backend.api.BackendApi,
    io.mpos.backend.api.SdkBackendApi {
    /**
     * For example, credentials with providerMode MOCK resolve to mockApi, while every mode not
     * listed in the first branch resolves to backendApi.
     */
    private fun selectApi(credentials: io.mpos.backend.api.MerchantCredentials): io.mpos.backend.api.SdkBackendApi {
        return when (credentials.providerMode) {
            io.mpos.provider.ProviderMode.UNKNOWN,
            io.mpos.provider.ProviderMode.MOCK -> mockApi
            else -> backendApi
        }
    }

    override suspend fun executeTransaction(
        credentials: io.mpos.backend.api.MerchantCredentials,
        transactionId: String,
        executeTransaction: io.mpos.backend.api.ExecuteTransactionRequest
    ): io.mpos.backend.api.ExecuteTransactionResponseWrapper {
        // The chosen API gets the same arguments, unchanged, and its result is returned as is.
        val api = selectApi(credentials)
        return api.executeTransaction(credentials, transactionId, executeTransaction)
    }

    override suspend fun finalizeTransaction(
        credentials: io.mpos.backend.api.MerchantCredentials,
        transactionId: String,
        finalizeTransaction: io.mpos.backend.api.FinalizeTransactionRequest
    ): io.mpos.backend.api.ExecuteTransactionResponseWrapper {
        val api = selectApi(credentials)
        return api.finalizeTransaction(credentials, transactionId, finalizeTransaction)
    }

    override suspend fun postMetrics(
        metrics: io.mpos.shared.processors.payworks.services.response.dto.BackendMetricsDTO,
        credentials: io.mpos.backend.api.MerchantCredentials
    ) {
        // Metrics are routed as well, so metrics sent with MOCK or UNKNOWN credentials go to
        // mockApi instead of backendApi.
        val api = selectApi(credentials)
        return api.postMetrics(metrics, credentials)
    }

    override suspend fun registerTransaction(
        credentials: io.mpos.backend.api.MerchantCredentials,
        readerInfo: io.mpos.backend.api.ReaderInfo,
        registerTransaction: io.mpos.backend.api.RegisterTransactionRequest
    ): io.mpos.backend.api.RegisterTransactionResponseWrapper {
        val api = selectApi(credentials)
        return api.registerTransaction(credentials, readerInfo, registerTransaction)
    }

    /**
     * This is the only method here that is not suspending. It reports through the callback and
     * error lambdas, which are passed on to coreProxy untouched.
     */
    override fun syncFeatureToggles(
        credentials: io.mpos.backend.api.MerchantCredentials,
        callback: (io.mpos.backend.api.SdkStartupResponseWrapper) -> Unit,
        error: () -> Unit
    ) {
        coreProxy.syncFeatureToggles(credentials, callback, error)
    }

    /**
     * Voids follow the same mode-based routing as execute, finalize and register.
     */
    override suspend fun voidTransaction(
        credentials: io.mpos.backend.api.MerchantCredentials,
        transactionId: String,
        request: io.mpos.backend.api.VoidTransactionRequest
    ): io.mpos.backend.api.VoidTransactionResponseWrapper {
        val api = selectApi(credentials)
        return api.voidTransaction(credentials, transactionId, request)
    }
}
