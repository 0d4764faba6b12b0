/*
 * Drives the customer-signature step of a payment and reports the outcome as a boolean through a
 * callback, or as an error. execute marks the transaction AWAITING_SIGNATURE and shows a signature
 * prompt with the amount and currency. Once the prompt succeeds, it asks the payment workflow, on
 * a background task, for the CUSTOMER_SIGNATURE action. The answer arrives through
 * onActionResponse: an unverified answer reports false; a signature on the receipt, or a non-empty
 * digital signature, is recorded in the payment details and reports true; anything else is an
 * error. Each entry path first checks the inherited state and stops once it is ABORT.
 */
package io.mpos.core.common.obfuscated;

import bolts.Task;

import io.mpos.errors.ErrorType;
import io.mpos.errors.MposRuntimeException;
import io.mpos.platform.AbstractImageHelper;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessFailureListenerFactory;
import io.mpos.shared.accessories.payment.AbstractPaymentAccessory;
import io.mpos.shared.errors.DefaultMposError;
import io.mpos.shared.helper.Log;
import io.mpos.shared.helper.Profiler;
import io.mpos.shared.localization.LocalizationPrompt;
import io.mpos.shared.paymentdetails.DefaultPaymentDetails;
import io.mpos.shared.paymentdetails.PaymentDetailsSignatureWrapper;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.shared.transactions.actionresponse.TransactionActionCustomerSignatureResponse;
import io.mpos.transactions.TransactionAction;
import io.mpos.transactions.TransactionState;
import io.mpos.transactions.TransactionStatusDetailsCodes;
import io.mpos.transactions.actionresponse.TransactionActionResponse;

public class SignatureWorkflow extends AbstractPaymentWorkflowFragment {

    /**
     * May be null, in which case notifyResult drops the result without reporting it.
     */
    private final BooleanResultListener resultCallback;
    private AbstractImageHelper imageHelper;
    private AccessoryPromptModule paymentFlow;

    public SignatureWorkflow(DefaultTransaction transaction,
                             AbstractPaymentWorkflow workflow,
                             AbstractImageHelper imageHelper,
                             BooleanResultListener resultCallback,
                             WorkflowFragmentListener listener,
                             AccessoryPromptModule paymentFlow,
                             Profiler profiler) {

        super(transaction, workflow, listener, profiler);
        this.resultCallback = resultCallback;
        this.imageHelper = imageHelper;
        this.paymentFlow = paymentFlow;
    }

    @Override
    public void execute() {
        startSignatureRequest();
    }

    @Override
    public void onActionResponse(TransactionAction action, TransactionActionResponse actionResponse) {
        handleActionResponse(action, actionResponse);
    }

    public void notifyResult(boolean result) {
        // After an abort, no result is reported even if a signature has already arrived.
        if(state == ContinueAbortDecision.ABORT) {
            return;
        }

        if (resultCallback != null) {
            resultCallback.success(result);
        }
    }

    // Returns null if the signature image could not be compressed.
    private byte[] compressSignature(byte[] signature) {
        // Stays null on every failure path below, and the caller takes null to mean that the error
        // has already been reported.
        byte[] result = null;

        try {
            result = imageHelper.compressImage(signature);
        } catch (MposRuntimeException e) {
            // The status code is set before notifyError so anything reacting to the error can
            // already read the reason from the transaction.
            transaction.getStatusDetails().setCode(TransactionStatusDetailsCodes.ERROR_INVALID_CUSTOMER_SIGNATURE);
            notifyError(e.getError());
        } catch (OutOfMemoryError e) {
            transaction.getStatusDetails().setCode(TransactionStatusDetailsCodes.ERROR_INVALID_CUSTOMER_SIGNATURE);
            Log.e("RequestSignaturePaymentWorkflowFragment", "Provided signature triggered an exception. " + e.getMessage());
            notifyError(new DefaultMposError(ErrorType.TRANSACTION_ACTION_ERROR, "Provided signature triggered an exception. " + e.getMessage()));
        } catch (Throwable e) {
            Log.e("RequestSignaturePaymentWorkflowFragment", "Unhandled exception: " + e.getMessage());
            transaction.getStatusDetails().setCode(TransactionStatusDetailsCodes.ERROR_INVALID_CUSTOMER_SIGNATURE);
            notifyError(new DefaultMposError(ErrorType.TRANSACTION_ACTION_ERROR, "Provided signature triggered an exception. " + e.getMessage()));
        }

        return result;
    }

    private void handleActionResponse(TransactionAction action, TransactionActionResponse actionResponse) {
        if(state == ContinueAbortDecision.ABORT) {
            return;
        }

        // Responses for other actions are ignored because this fragment only handles the signature
        // step.
        if (action != TransactionAction.CUSTOMER_SIGNATURE) {
            return;
        }

        if (!(actionResponse instanceof TransactionActionCustomerSignatureResponse)) {
            return;
        }

        TransactionActionCustomerSignatureResponse signatureActionResponse = (TransactionActionCustomerSignatureResponse) actionResponse;

        // Verification is checked first, so an unverified response reports false even when it
        // carries signature bytes.
        if(!signatureActionResponse.isVerified()) {
            notifyResult(false);
        }
        else if (signatureActionResponse.isOnReceipt() || (signatureActionResponse.getSignature() != null && signatureActionResponse.getSignature().length > 0)) {
            // Reached when the signature is on the receipt or has at least one byte; for example,
            // on-receipt with a null signature is accepted. The cast throws ClassCastException if
            // the payment details are not a DefaultPaymentDetails.
            DefaultPaymentDetails details = (DefaultPaymentDetails) transaction.getPaymentDetails();
            PaymentDetailsSignatureWrapper paymentDetailsSignatureWrapper = new PaymentDetailsSignatureWrapper(details);

            // On-receipt takes precedence: if it is set and bytes are also present, the bytes are
            // not stored.
            if (signatureActionResponse.isOnReceipt()) {
                paymentDetailsSignatureWrapper.setType(PaymentDetailsSignatureWrapper.SignatureType.ON_RECEIPT);
            }
            else {
                byte[] compressedSignature = compressSignature(signatureActionResponse.getSignature());
                if(compressedSignature == null) {
                    // compressSignature has already reported the error, so returning here keeps
                    // true from also being reported.
                    return;
                }

                paymentDetailsSignatureWrapper.setType(PaymentDetailsSignatureWrapper.SignatureType.DIGITAL);
                paymentDetailsSignatureWrapper.setSignature(compressedSignature);
            }

            notifyResult(true);
        }
        else {
            // Reached when the response is verified but neither on receipt nor carrying bytes, for
            // example a null or zero-length signature array.
            notifyError(new DefaultMposError(ErrorType.TRANSACTION_ACTION_ERROR, "Signature is null or empty"));
        }
    }

    private void startSignatureRequest() {
        if(state == ContinueAbortDecision.ABORT){
            return;
        }
        final AbstractPaymentAccessory paymentAccessory = transaction.getAccessory();
        // When quick chip is enabled and a card is still inserted, the prompt also asks the
        // customer to remove the card.
        final boolean oldChip = isQuickChipEnabled() && transaction.getAccessory().isCardPresent();

        transaction.propagateStateChange(TransactionState.AWAITING_SIGNATURE);
        paymentFlow.showAmountPrompt(paymentAccessory, GenericOperationSuccessFailureListenerFactory.genericOperationSuccessFailureListener(
                (access, v) -> requestCustomerSignature(),
                (accessory, mposError) -> notifyError(mposError)
        ),
                oldChip ? LocalizationPrompt.REMOVE_CARD_WITH_SIGNATURE : LocalizationPrompt.PROVIDE_SIGNATURE,
                transaction.getAmount(),
                transaction.getCurrency());
    }

    private void requestCustomerSignature() {
        if (state == ContinueAbortDecision.ABORT){
            return;
        }
        // requestAction runs off the calling thread, and the answer comes back later through
        // onActionResponse rather than through this task.
        Task.callInBackground(() -> {
            getWorkflow().requestAction(TransactionAction.CUSTOMER_SIGNATURE, null);
            return null;
        });
    }
}
