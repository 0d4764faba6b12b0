/*
 * Implements the SDK's backend calls, each as a mapped HTTP request through a client taken from
 * the provider. Every method builds headers from device, SDK and merchant data and rejects MOCK
 * mode before sending. It then fills a path template and prefixes the mode's base URL. Suspend
 * methods hand their continuation to a per-endpoint listener, which resumes with the mapped
 * response or a BackendException; syncFeatureToggles reports through plain callbacks instead.
 * Header maps are merged with +, so on a duplicate key the later map wins.
 */
package io.mpos.core.common.obfuscated

import com.fasterxml.jackson.databind.ObjectMapper
import io.mpos.backend.api.ExecuteTransactionRequest
import io.mpos.backend.api.ExecuteTransactionResponseWrapper
import io.mpos.backend.api.FinalizeTransactionRequest
import io.mpos.backend.api.MerchantCredentials
import io.mpos.backend.api.ReaderInfo
import io.mpos.backend.api.RegisterTransactionRequest
import io.mpos.backend.api.RegisterTransactionResponseWrapper
import io.mpos.backend.api.SdkBackendApi
import io.mpos.backend.api.SdkStartupResponseWrapper
import io.mpos.backend.api.VoidTransactionRequest
import io.mpos.backend.api.VoidTransactionResponseWrapper
import io.mpos.core.common.obfuscated.HttpClient.HttpMethod
import io.mpos.platform.DeviceInformation
import io.mpos.provider.ProviderMode
import io.mpos.shared.processors.payworks.services.response.dto.BackendMetricsDTO
import java.util.Locale
import javax.inject.Inject
import javax.inject.Provider
import kotlin.coroutines.suspendCoroutine

class SdkBackendApiImpl  @Inject constructor(
        private val serviceWrapper: Provider<HttpClient>,
        private val deviceInformation: DeviceInformation,
        private val serviceConfig: ServiceConfig
) : SdkBackendApi {

    /**
     * Fills path through String.format with params and prepends the mode's base URL with no
     * separator. For example, "v2/transactionSessions/%s/void?%s" with ["t1", "q"] gives base +
     * "v2/transactionSessions/t1/void?q". Fewer params than placeholders throws
     * MissingFormatArgumentException.
     */
    private fun buildUrl(path: String, credentials: MerchantCredentials, params: List<Any>): String {
        val baseUrl = serviceConfig.getBaseUrl(credentials.providerMode)
        return baseUrl + path.format(*params.toTypedArray())
    }

    /**
     * Puts the merchant identifier and secret into one Authorization value; every request in this
     * class carries it.
     */
    private fun authHeaders(credentials: MerchantCredentials) : Map<String, String> {
        return mapOf("Authorization" to "payworks-merchantIdentifier merchantIdentifier=${credentials.merchantId},merchantSecretKey=${credentials.merchantSecret}")
    }

    /**
     * Packs reader model, versions and serial into a semicolon-separated value and repeats the
     * serial in its own header; only registerTransaction sends these.
     */
    private fun readerHeaders(readerInfo: ReaderInfo) : Map<String, String> {
        return mapOf(
                "Reader-Agent" to "model:${readerInfo.model};softwareVersion:${readerInfo.softwareVersion};firmwareVersion:${readerInfo.firmwareVersion};serialNumber:${readerInfo.serialNumber};",
                "X-Accessory-Serial-Number" to readerInfo.serialNumber
        )
    }

    private fun commonHeaders(mode: ProviderMode) : Map<String, String> {
        // Every request carries these: a JSON Accept type, a User-Agent built from the SDK
        // version, device identifier, mode and OS, and the SDK build.
        var sdk = deviceInformation.sdkInformation
        return mapOf(
                "Accept" to "application/json",
                "User-Agent" to "payworks.mpos.android/${sdk.version} (client: ${deviceInformation.deviceIdentifier}, mode: $mode, os: ${deviceInformation.operatingSystem}, version: ${deviceInformation.version})",
                "X-Sdk-Build" to sdk.build
        )
    }

    /**
     * Each caller runs this before the client is used, so MOCK mode throws before any request or
     * continuation exists.
     */
    private fun rejectMock(path: String, mode: ProviderMode) {
        if (mode == ProviderMode.MOCK) {
            throw IllegalStateException("Could not send request to '$path' endpoint since MOCK is not supported")
        }
    }

    /**
     * Mapping to a type other than ExecuteTransactionResponseWrapper makes the final cast throw
     * ClassCastException. A failed request surfaces as BackendException at the suspension point.
     */
    override  suspend fun executeTransaction(credentials: MerchantCredentials, transactionId: String, executeTransaction: ExecuteTransactionRequest): ExecuteTransactionResponseWrapper {
        val path = "v2/transactionSessions/%s/payment?%s"
        // Receipt parameters for the default locale become the query string that fills the path's
        // second %s.
        val queryParam = QueryStringBuilder(ObjectMapper())
                .toQueryString(ReceiptParameters(Locale.getDefault(), 3))
        val headers = commonHeaders(credentials.providerMode) + authHeaders(credentials)
        val params = listOf(transactionId, queryParam)

        rejectMock(path, credentials.providerMode)

        // The Any? type matches the shared listener type, which is why the result is cast after
        // resuming.
        return suspendCoroutine<Any?> {continuation ->
            var client = serviceWrapper.get()
            var url = buildUrl(path, credentials, params)
            var callback = ExecuteTransactionCallback(continuation, client, HttpMethod.POST, url, "IHTTPServiceWrapper", headers, executeTransaction)
            client.requestMapped(HttpMethod.POST, url, ExecuteTransactionResponseWrapper::class.java, callback, headers, executeTransaction)
        } as ExecuteTransactionResponseWrapper
    }

    /**
     * Same flow as executeTransaction but for the finalize path; it also maps to
     * ExecuteTransactionResponseWrapper.
     */
    override  suspend fun finalizeTransaction(credentials: MerchantCredentials, transactionId: String, finalizeTransaction: FinalizeTransactionRequest): ExecuteTransactionResponseWrapper {
        val path = "v2/transactionSessions/%s/finalize?%s"
        val queryParam = QueryStringBuilder(ObjectMapper())
                .toQueryString(ReceiptParameters(Locale.getDefault(), 3))
        val headers = commonHeaders(credentials.providerMode) + authHeaders(credentials)
        val params = listOf(transactionId, queryParam)

        rejectMock(path, credentials.providerMode)

        return suspendCoroutine<Any?> {continuation ->
            var client = serviceWrapper.get()
            var url = buildUrl(path, credentials, params)
            var callback = FinalizeTransactionCallback(continuation, client, HttpMethod.POST, url, "IHTTPServiceWrapper", headers, finalizeTransaction)
            client.requestMapped(HttpMethod.POST, url, ExecuteTransactionResponseWrapper::class.java, callback, headers, finalizeTransaction)
        } as ExecuteTransactionResponseWrapper
    }

    /**
     * Waits for completion and maps the response to BackendMetricsDTO, but discards it; failures
     * throw BackendException.
     */
    @Throws(BackendException::class)
    override  suspend fun postMetrics(metrics: BackendMetricsDTO, credentials: MerchantCredentials) {
        val path = "v2.1/metrics"
        val headers = commonHeaders(credentials.providerMode) + authHeaders(credentials)
        val params = listOf<String>()

        rejectMock(path, credentials.providerMode)

        suspendCoroutine<Any?> {continuation ->
            var client = serviceWrapper.get()
            var url = buildUrl(path, credentials, params)
            var callback = PostMetricsCallback(continuation, client, HttpMethod.POST, url, "IHTTPServiceWrapper", headers, metrics)
            client.requestMapped(HttpMethod.POST, url, BackendMetricsDTO::class.java, callback, headers, metrics)
        }
    }

    /**
     * The merchant id fills the single %s, and the reader headers are merged last.
     */
    override  suspend fun registerTransaction(credentials: MerchantCredentials, readerInfo: ReaderInfo, registerTransaction: RegisterTransactionRequest): RegisterTransactionResponseWrapper {
        val path = "v2/merchants/%s/transactionSessions"
        val headers = commonHeaders(credentials.providerMode) + authHeaders(credentials) + readerHeaders(readerInfo)
        val params = listOf(credentials.merchantId)

        rejectMock(path, credentials.providerMode)
        
        return suspendCoroutine<Any?> {continuation ->
            var client = serviceWrapper.get()
            var url = buildUrl(path, credentials, params)
            var callback = RegisterTransactionCallback(continuation, client, HttpMethod.POST, url, "IHTTPServiceWrapper", headers, registerTransaction)
            client.requestMapped(HttpMethod.POST, url, RegisterTransactionResponseWrapper::class.java, callback, headers, registerTransaction)
        } as RegisterTransactionResponseWrapper
    }

    /**
     * Returns once the GET is handed to the client, and results arrive later through callback or
     * error. MOCK mode throws here synchronously instead of calling error.
     */
    override fun syncFeatureToggles(credentials: MerchantCredentials, callback: (SdkStartupResponseWrapper) -> Unit, error: () -> Unit) {
        val path = "v1/sdk-configuration/feature-toggles"
        val headers = commonHeaders(credentials.providerMode) + authHeaders(credentials)
        val params = listOf<String>()

        rejectMock(path, credentials.providerMode)

        // The listener receives the relative path, not the full URL, so its failure log shows only
        // the path.
        serviceWrapper.get().requestMapped(HttpMethod.GET, buildUrl(path, credentials, params), SdkStartupResponseWrapper::class.java, FeatureTogglesCallback(path, callback, error), headers, null)
    }

    /**
     * Uses the same receipt query string and suspension pattern as executeTransaction, but the
     * result is mapped to VoidTransactionResponseWrapper.
     */
    override  suspend fun voidTransaction(credentials: MerchantCredentials, transactionId: String, request: VoidTransactionRequest): VoidTransactionResponseWrapper {
        val path = "v2/transactionSessions/%s/void?%s"
        val queryParam = QueryStringBuilder(ObjectMapper())
                .toQueryString(ReceiptParameters(Locale.getDefault(), 3))
        val headers = commonHeaders(credentials.providerMode) + authHeaders(credentials)
        val params = listOf(transactionId, queryParam)

        rejectMock(path, credentials.providerMode)

        return suspendCoroutine<Any?> {continuation ->
            var client = serviceWrapper.get()
            var url = buildUrl(path, credentials, params)
            var callback = VoidTransactionCallback(continuation, client, HttpMethod.POST, url, "IHTTPServiceWrapper", headers, request)
            client.requestMapped(HttpMethod.POST, url, VoidTransactionResponseWrapper::class.java, callback, headers, request)
        } as VoidTransactionResponseWrapper
    }
}
