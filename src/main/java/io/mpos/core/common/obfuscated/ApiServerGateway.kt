/*
 * Turns incoming transaction requests into backend API calls, one handler per request kind, each
 * sending an in-progress state before its call and a completed state after it through
 * sendResponse. The handlers share four memory caches, holding accessories, merchant keys, pending
 * transactions and payment details, and every cache read uses !!, so a missing entry throws a
 * NullPointerException. Registration stores the transaction under the client id and then moves it
 * to the identifier the backend returns. Execute, finalize and void rebuild their request bodies
 * from a payment details entry that must already exist under the transaction id: this class only
 * updates that entry and never creates it. Execute overwrites the entry's data with what the
 * backend returns, so a later finalize or void reads that data.
 */
package io.mpos.core.common.obfuscated

import io.mpos.backend.api.ExecuteTransactionRequest
import io.mpos.backend.api.FinalizeTransaction
import io.mpos.backend.api.FinalizeTransactionRequest
import io.mpos.backend.api.MerchantCredentials
import io.mpos.backend.api.Reader
import io.mpos.backend.api.ReaderInfo
import io.mpos.backend.api.RegisterTransaction
import io.mpos.backend.api.RegisterTransactionRequest
import io.mpos.backend.api.SdkBackendApi
import io.mpos.backend.api.Transaction
import io.mpos.backend.api.VoidTransaction
import io.mpos.backend.api.VoidTransactionRequest
import io.mpos.cache.MemoryCache
// The server gateway's name for the feature's state type.
import io.mpos.core.common.obfuscated.TransactionState2 as TransactionState
import io.mpos.feature.BaseGateway
import io.mpos.shared.accessories.payment.AbstractPaymentAccessory
import io.mpos.shared.helper.TimeHelper
import io.mpos.shared.paymentdetails.DefaultPaymentDetails
import io.mpos.shared.paymentdetails.PaymentDetailsIccWrapper
import io.mpos.shared.processors.payworks.services.response.DTOConversionHelper
import io.mpos.shared.processors.payworks.services.response.dto.BackendPaymentDetailsDTO
import io.mpos.shared.processors.payworks.services.response.dto.BackendPaymentDetailsIccDataDTO
import io.mpos.specs.bertlv.TLVHelper
import io.mpos.specs.bertlv.TlvObject
import io.mpos.specs.helper.ByteHelper
import io.mpos.transactions.TransactionWorkflowType

import kotlinx.coroutines.CoroutineScope

/**
 * Translates SDK transaction requests into backend API calls and reports the
 * resulting transaction states.
 *
 * Payment details returned by the backend are kept in the payment details cache.
 */
internal class ApiServerGateway(
    private val backendApi: SdkBackendApi,
    private val accessoryMemCache: MemoryCache<String, AbstractPaymentAccessory>,
    private val merchantMemCache: MemoryCache<String, String>,
    private val transactionMemCache: MemoryCache<String, CachedTransaction>,
    private val paymentDetailsMemCache: MemoryCache<String, CachedPaymentData>,
    scope: CoroutineScope
) : BaseGateway<TransactionRequest, TransactionState>(
    scope,
    "ServerGateway"
), CardProcessingGateway {
    /**
     * Builds backend reader metadata from the accessory's reported hardware and
     * firmware details.
     */
    private fun createReaderInfo(accessory: AbstractPaymentAccessory): ReaderInfo = ReaderInfo(
        accessory.accessoryDetails.type,
        accessory.accessoryDetails.softwareVersion,
        accessory.accessoryDetails.osVersion,
        accessory.accessoryDetails.serialNumber)

    /**
     * Creates the register transaction request from the domain transaction and
     * selected reader.
     */
    private fun createRegisterTransactionRequest(
        request: TransactionRequest.RegisterTransaction,
        accessory: AbstractPaymentAccessory
    ) = RegisterTransactionRequest(
        RegisterTransaction(
            request.amount,
            request.autoCapture,
            request.currency,
            RegisterTransaction.Details(emptyMap(), false),
            TimeHelper.getCurrentTimeZoneString(),
            request.providerMode,
            Reader(request.accessoryId, accessory.accessoryDetails.accessoryType.toString()),
            request.subject,
            "CHARGE",
            "POS")
    )

    /**
     * Converts the backend transaction's payment details into the raw data map
     * kept in the payment details cache.
     */
    private fun Transaction.toPaymentDetailsData(): MutableMap<String, Any> {
        // Copies the backend's card and ICC fields into a DTO, so the shared conversion helper can
        // turn them into the same map layout the request builders below read back through
        // PaymentDetailsIccWrapper.
        val details = paymentDetails
        val helper = DTOConversionHelper()
        val dto = BackendPaymentDetailsDTO().apply {
            setScheme(details.scheme)
            setSource(details.source)
            setMaskedAccount(details.maskedAccount)
            setCardholderName(details.cardholderName)
            setMaskedTrack2(details.maskedTrack2)
            setAdditionalCustomerVerification(details.additionalCustomerVerification)
            setIccData(BackendPaymentDetailsIccDataDTO().apply {
                setArqc(details.iccData.arqc)
                setArpc(details.iccData.arpc)
                setAac(details.iccData.aac)
                setTc(details.iccData.tc)
            })
        }
        // The cast throws ClassCastException if the helper returns any other PaymentDetails type.
        // The map returned here is stored directly as the cache entry's data.
        return (helper.createPaymentDetailsFromDTO(dto, TransactionWorkflowType.POS) as DefaultPaymentDetails).data
    }

    /**
     * Executes the transaction at the backend and stores the returned payment
     * details in the payment details cache.
     */
    private suspend fun onExecuteTransaction(request: TransactionRequest.ExecuteTransaction) {
        // The executing state goes out before any cache lookup. If the credentials or payment
        // details are missing, or the backend call throws, the exception leaves this method and
        // TransactionExecuted is never sent.
        sendResponse(TransactionState.TransactionExecuting(
            transactionId = request.transactionId,
            accessoryId = request.accessoryId)
        )

        // The request body is built from the cached payment details as they were before this call,
        // that is, from the reader's data rather than the backend's.
        val response = backendApi.executeTransaction(
            loadMerchantCredentials(request),
            request.transactionId,
            buildExecuteTransactionRequest(request.transactionId, request.accessoryId)
        )

        // copy replaces only data and keeps the entry's entryMode, terminalId and applicationId.
        // Finalize and void then read the backend-returned ICC fields. The entry must still exist
        // here, or !! throws after the backend has already executed the transaction.
        paymentDetailsMemCache.putSafe(
            request.transactionId,
            paymentDetailsMemCache.getSafe(request.transactionId)!!.copy(data = response.data.transaction.toPaymentDetailsData()))

        sendResponse(TransactionState.TransactionExecuted(
            transactionId = request.transactionId,
            accessoryId = request.accessoryId)
        )
    }

    /**
     * Finalizes the transaction at the backend.
     */
    private suspend fun onFinalizeTransaction(request: TransactionRequest.FinalizeTransaction) {
        // As with execute, a failing lookup or backend call stops the method after this state, so
        // TransactionFinalized is sent only once the backend call returns.
        sendResponse(TransactionState.TransactionFinalizing(
            transactionId = request.transactionId,
            accessoryId = request.accessoryId)
        )
        
        // The response is ignored, and the cache is left unchanged.
        backendApi.finalizeTransaction(
            loadMerchantCredentials(request),
            request.transactionId,
            buildFinalizeTransactionRequest(request.transactionId))
        
        sendResponse(TransactionState.TransactionFinalized(
            transactionId = request.transactionId,
            accessoryId = request.accessoryId)
        )
    }

    /**
     * Registers a new transaction with the backend and moves its local cache
     * entry from the client transaction id to the server transaction id.
     */
    private suspend fun onRegisterTransaction(request: TransactionRequest.RegisterTransaction) {
        // The pending transaction is stored under the client id first, because the backend
        // identifier does not exist until registerTransaction returns.
        transactionMemCache.putSafe(request.clientTransactionId, CachedTransaction(
            id = request.clientTransactionId,
            amount = request.amount,
            currency = request.currency,
            subject = request.subject))

        // This state carries only the client id, since no server transaction id exists yet.
        sendResponse(TransactionState.TransactionRegistering(
            clientTransactionId = request.clientTransactionId)
        )

        // Throws if the reader was never cached. In that case the registering state has already
        // been sent and the entry stays under the client id.
        val accessory = accessoryMemCache.getSafe(request.accessoryId)!!

        // If this call throws, the cached entry also stays under the client id and is never moved.
        val response = backendApi.registerTransaction(
            loadMerchantCredentials(request),
            createReaderInfo(accessory),
            createRegisterTransactionRequest(request, accessory))

        // replace unregistered request in cache by identifier of registered request
        val requestClone = transactionMemCache.getSafe(request.clientTransactionId)!!
        // The entry is read before it is removed, and then it is put back under the new key. For
        // example, with client id c-1 and backend identifier t-9, the entry at c-1 disappears, and
        // an entry with id t-9 and the same amount, currency and subject appears at t-9.
        transactionMemCache.removeSafe(request.clientTransactionId)
        // Only the id field is rewritten. The amount, currency and subject carry over from the
        // stored entry, not from the request.
        transactionMemCache.putSafe(response.data.identifier, requestClone.copy(id = response.data.identifier))

        // Both ids are reported, so a listener can match the backend identifier to the client id
        // it started with.
        sendResponse(TransactionState.TransactionRegistered(
            clientTransactionId = request.clientTransactionId,
            transactionId = response.data.identifier)
        )
    }

    /**
     * Requests backend confirmation for a void operation and propagates the
     * corresponding lifecycle states.
     */
    private suspend fun onVoidTransaction(request: TransactionRequest.VoidTransaction) {
        // As with the other handlers, TransactionVoided follows only if the backend call returns
        // without throwing.
        sendResponse(TransactionState.TransactionVoiding(
            transactionId = request.transactionId,
            accessoryId = request.accessoryId)
        )

        // The void reason is sent as its toString() form, and the response is ignored.
        backendApi.voidTransaction(
            loadMerchantCredentials(request),
            request.transactionId,
            buildVoidTransactionRequest(request.transactionId, request.voidReason.toString())
        )

        // The caches are not changed on a void, so the payment details entry stays under this
        // transaction id.
        sendResponse(TransactionState.TransactionVoided(
            transactionId = request.transactionId,
            accessoryId = request.accessoryId)
        )
    }

    /**
     * Dispatches each request variant to its handler.
     */
    override suspend fun handleRequest(r: TransactionRequest) = when (r) {
        is TransactionRequest.RegisterTransaction -> onRegisterTransaction(r)
        is TransactionRequest.ExecuteTransaction -> onExecuteTransaction(r)
        is TransactionRequest.FinalizeTransaction -> onFinalizeTransaction(r)
        is TransactionRequest.VoidTransaction -> onVoidTransaction(r)
    }

    /** Builds merchant credentials from the request's merchant id and mode and the cached merchant key. */
    private suspend fun loadMerchantCredentials(request: TransactionRequest) = MerchantCredentials(
        request.merchantId,
        merchantMemCache.getSafe(request.merchantId)!!,
        request.providerMode)

    /** Reconstructs the execute request from the cached client payment details and current reader metadata. */
    private suspend fun buildExecuteTransactionRequest(
        transactionId: String,
        accessoryId: String
    ): ExecuteTransactionRequest {
        // Both lookups throw if the entry is missing. The payment details entry is the one the
        // current or a previous execute call reads. The accessory must match the accessoryId in
        // the request.
        val paymentData = paymentDetailsMemCache.getSafe(transactionId)!!
        val accessory = accessoryMemCache.getSafe(accessoryId)!!
        // The cached map is copied into a fresh DefaultPaymentDetails, so that the wrapper can
        // read the ICC fields without the cached object being passed to it.
        val iccUtil = PaymentDetailsIccWrapper(DefaultPaymentDetails().apply {
            data.putAll(paymentData.data)
        })

        // This local extension turns the TLV objects into one flat byte sequence and formats it as
        // a hex string, the form the backend request fields take.
        fun Array<TlvObject>.asHex() = ByteHelper.toHexShortString(TLVHelper.serializeFlatTlvObjects(this))

        // ICC cryptograms and card details that the wrapper does not find are sent as empty
        // strings rather than null. The AAC, ARQC and TC are passed in that positional order.
        return ExecuteTransactionRequest(
            ExecuteTransactionRequest.CardPresent(
                ExecuteTransactionRequest.CardPresent.IccData(
                    iccUtil.dataAac?.asHex() ?: "",
                    iccUtil.dataArqc?.asHex() ?: "",
                    iccUtil.dataTc?.asHex() ?: ""),
                iccUtil.iccInformation?.maskedAccountNumber ?: "",
                iccUtil.iccInformation?.maskedTrack2 ?: "",
                paymentData.entryMode.toString(),
                paymentData.terminalId,
                Reader(accessoryId, accessory.accessoryDetails.accessoryType.toString()),
                ExecuteTransactionRequest.CardPresent.Sred(
                    iccUtil.iccInformation?.sredData ?: "",
                    iccUtil.iccInformation?.sredKSN ?: ""),
                paymentData.applicationId),
            TimeHelper.getCurrentTimeZoneString(),
            "POS")
    }

    /** Reconstructs the finalize request from the cached payment details. */
    private suspend fun buildFinalizeTransactionRequest(transactionId: String): FinalizeTransactionRequest {
        // Throws if no payment details were stored for this transaction. After an execute, this
        // data is the backend-returned map.
        val paymentData = paymentDetailsMemCache.getSafe(transactionId)!!
        // The cache entry is copied into a new DefaultPaymentDetails for the wrapper, as in the
        // execute builder.
        val iccWrapper = PaymentDetailsIccWrapper(DefaultPaymentDetails().apply {
            data.putAll(paymentData.data)
        })

        // This is the same TLV-to-hex conversion as in the execute builder, repeated locally for
        // this method.
        fun Array<TlvObject>.asHex() = ByteHelper.toHexShortString(TLVHelper.serializeFlatTlvObjects(this))

        // Finalize sends only the TC cryptogram, with masked account and track 2 data, and missing
        // values are sent as empty strings.
        return FinalizeTransactionRequest(FinalizeTransaction(
            false,
            TimeHelper.getCurrentTimeZoneString(),
            FinalizeTransaction.PaymentDetails(
                iccWrapper.iccInformation?.maskedAccountNumber ?: "",
                iccWrapper.iccInformation?.maskedTrack2 ?: "",
                FinalizeTransaction.PaymentDetails.IccData(iccWrapper.dataTc?.asHex() ?: ""))))
    }

    /** Reconstructs the void request from the cached payment details and the void reason. */
    private suspend fun buildVoidTransactionRequest(transactionId: String, voidReason: String): VoidTransactionRequest {
        // Throws if no payment details were stored for this transaction.
        val paymentData = paymentDetailsMemCache.getSafe(transactionId)!!
        // The cached data is copied into a fresh DefaultPaymentDetails for the wrapper.
        val iccWrapper = PaymentDetailsIccWrapper(DefaultPaymentDetails().apply {
            data.putAll(paymentData.data)
        })

        // Converts the TLV objects to hex, the same way as the other builders.
        fun Array<TlvObject>.asHex() = ByteHelper.toHexShortString(TLVHelper.serializeFlatTlvObjects(this))

        // The void sends the ARQC cryptogram, not the TC. The reason string is passed alongside
        // the transaction body rather than inside it.
        return VoidTransactionRequest(VoidTransaction(
            false,
            TimeHelper.getCurrentTimeZoneString(),
            VoidTransaction.PaymentDetails(
                iccWrapper.iccInformation?.maskedAccountNumber ?: "",
                iccWrapper.iccInformation?.maskedTrack2 ?: "",
                VoidTransaction.PaymentDetails.IccData(iccWrapper.dataArqc?.asHex() ?: ""))),
            voidReason)
    }
}
