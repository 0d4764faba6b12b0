/*
 * Answers SdkBackendApi calls without any network work. The execute, finalize, register and void
 * calls ignore their arguments and return a default-constructed response wrapper. postMetrics does
 * nothing. Only syncFeatureToggles reaches another object.
 */
package io.mpos.core.common.obfuscated

/**
 * Stub backend that answers every transaction call with an empty response and only delegates
 * feature toggle syncing to [coreMock].
 */
class StubBackendApi(private val coreMock: io.mpos.backend.api.BackendApi) :
    io.mpos.backend.api.BackendApi, io.mpos.backend.api.SdkBackendApi {

    override suspend fun executeTransaction(
        credentials: io.mpos.backend.api.MerchantCredentials,
        transactionId: String,
        executeTransaction: io.mpos.backend.api.ExecuteTransactionRequest
    ): io.mpos.backend.api.ExecuteTransactionResponseWrapper {
        // A new wrapper is built on every call, so callers never share a response instance.
        return io.mpos.backend.api.ExecuteTransactionResponseWrapper()
    }

    override suspend fun finalizeTransaction(
        credentials: io.mpos.backend.api.MerchantCredentials,
        transactionId: String,
        finalizeTransaction: io.mpos.backend.api.FinalizeTransactionRequest
    ): io.mpos.backend.api.ExecuteTransactionResponseWrapper {
        // Finalize returns the same wrapper type as execute, here also freshly built and empty.
        return io.mpos.backend.api.ExecuteTransactionResponseWrapper()
    }

    /**
     * The metrics are dropped, and the method returns at once without error.
     */
    override suspend fun postMetrics(
        metrics: io.mpos.shared.processors.payworks.services.response.dto.BackendMetricsDTO,
        credentials: io.mpos.backend.api.MerchantCredentials
    ) {
    }

    override suspend fun registerTransaction(
        credentials: io.mpos.backend.api.MerchantCredentials,
        readerInfo: io.mpos.backend.api.ReaderInfo,
        registerTransaction: io.mpos.backend.api.RegisterTransactionRequest
    ): io.mpos.backend.api.RegisterTransactionResponseWrapper {
        // No transaction is registered; the caller gets an empty
        // RegisterTransactionResponseWrapper whatever the reader info or request.
        return io.mpos.backend.api.RegisterTransactionResponseWrapper()
    }

    override fun syncFeatureToggles(
        credentials: io.mpos.backend.api.MerchantCredentials,
        callback: (io.mpos.backend.api.SdkStartupResponseWrapper) -> Unit,
        error: () -> Unit
    ) {
        // The credentials and both lambdas go to coreMock unchanged, so whichever callback is
        // invoked is up to coreMock.
        coreMock.syncFeatureToggles(credentials, callback, error)
    }

    override suspend fun voidTransaction(
        credentials: io.mpos.backend.api.MerchantCredentials,
        transactionId: String,
        request: io.mpos.backend.api.VoidTransactionRequest
    ): io.mpos.backend.api.VoidTransactionResponseWrapper {
        // The void request is ignored, and the result is an empty VoidTransactionResponseWrapper.
        return io.mpos.backend.api.VoidTransactionResponseWrapper()
    }
}
