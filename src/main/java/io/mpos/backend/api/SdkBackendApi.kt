package io.mpos.backend.api

import io.mpos.shared.processors.payworks.services.response.dto.BackendMetricsDTO

/**
 * The transaction-session backend of the SDK: a transaction is registered, executed with the card's
 * data, then finalized or voided. Failures are thrown (BackendException over HTTP).
 */
interface SdkBackendApi : BackendApi {
    suspend fun registerTransaction(credentials: MerchantCredentials, readerInfo: ReaderInfo, registerTransaction: RegisterTransactionRequest): RegisterTransactionResponseWrapper

    suspend fun executeTransaction(credentials: MerchantCredentials, transactionId: String, executeTransaction: ExecuteTransactionRequest): ExecuteTransactionResponseWrapper

    suspend fun finalizeTransaction(credentials: MerchantCredentials, transactionId: String, finalizeTransaction: FinalizeTransactionRequest): ExecuteTransactionResponseWrapper

    suspend fun voidTransaction(credentials: MerchantCredentials, transactionId: String, request: VoidTransactionRequest): VoidTransactionResponseWrapper

    suspend fun postMetrics(metrics: BackendMetricsDTO, credentials: MerchantCredentials)
}
