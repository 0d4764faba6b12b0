/*
 * Turns AccessoryPromptModule's callback-based prompt calls into suspend functions that return
 * once the accessory reports how the display went. Each function builds a success and failure
 * listener pair through the factory. Success resumes the caller with Success(Unit), and failure
 * resumes it with an Error carrying the MposError. Both functions take the accessory, type, amount
 * and currency from the given transaction. requestPromptWithStatus also sends status details, the
 * workflow and extra arguments.
 */
package io.mpos.core.common.obfuscated

import io.mpos.accessories.Accessory
import io.mpos.errors.MposError
import io.mpos.shared.CommonResult
import io.mpos.shared.accessories.modules.listener.GenericOperationFailureListener
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessFailureListenerFactory
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessListener
import io.mpos.shared.localization.LocalizationPrompt
import io.mpos.shared.transactions.DefaultTransaction
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

suspend fun requestPrompt(
    textDisplayer: AccessoryPromptModule,
    prompt: LocalizationPrompt,
    transaction: DefaultTransaction,
): CommonResult<Unit, MposError> {
    // The caller stays suspended until a listener fires; a continuation may be resumed only once,
    // so the module is expected to call exactly one of the two listeners one time.
    return suspendCancellableCoroutine { continuation ->
        textDisplayer.showPromptForType(
            transaction.accessory,
            GenericOperationSuccessFailureListenerFactory.genericOperationSuccessFailureListener(
                object: GenericOperationSuccessListener<Accessory, LocalizationPrompt>{
                    override fun onOperationSuccess(workflow: Accessory?, accessory: LocalizationPrompt?) {
                        continuation.resume(CommonResult.Success(Unit))
                    }
                },
                object: GenericOperationFailureListener<Accessory>{
                    override fun onOperationFailure(workflow: Accessory?, error: MposError) {
                        // Display failures come back as a value rather than an exception, so
                        // callers must inspect the returned result.
                        continuation.resume(CommonResult.Error(error))
                    }
                }
            ),
            prompt, transaction.type, transaction.amount, transaction.currency
        )
    }
}
suspend fun requestPromptWithStatus(
    textDisplayer: AccessoryPromptModule,
    prompt: LocalizationPrompt,
    transaction: DefaultTransaction,
    vararg args: String,
): CommonResult<Unit, MposError> {
    return suspendCancellableCoroutine { continuation ->
        val listener = GenericOperationSuccessFailureListenerFactory.genericOperationSuccessFailureListener(
            object: GenericOperationSuccessListener<Accessory, LocalizationPrompt>{
                override fun onOperationSuccess(workflow: Accessory?, accessory: LocalizationPrompt?) {
                    continuation.resume(CommonResult.Success(Unit))
                }
            },
            object: GenericOperationFailureListener<Accessory>{
                override fun onOperationFailure(workflow: Accessory?, error: MposError) {
                    continuation.resume(CommonResult.Error(error))
                }
            }
        )
        // Unlike requestPrompt, this call also forwards the code from the transaction's
        // statusDetails, the transaction's workflow and the caller's args spread as a vararg.
        val statusDetails = transaction.statusDetails
        textDisplayer.showPromptWithCodesAndArgs(
            transaction.accessory, listener, prompt, statusDetails.code, transaction.type, transaction.workflow, transaction.amount, transaction.currency,
            *args
        )
    }
}
