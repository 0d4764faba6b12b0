/*
 * Collects the shopper's PIN on the payment accessory and stores the encrypted result in the
 * transaction's payment details. execute sets the state to AWAITING_PIN and calls the card
 * processing module. On success the PIN and MAC data are written as hex strings into either the
 * magstripe or the ICC information, and then the fragment completes. Bypass, cancel, timeout and
 * failure each go to their own fragment notification.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.errors.MposError;
import io.mpos.shared.accessories.modules.listener.CardProcessingRequestPINListener;
import io.mpos.shared.helper.Profiler;
import io.mpos.shared.paymentdetails.IccInformation;
import io.mpos.shared.paymentdetails.MagstripeInformation;
import io.mpos.shared.paymentdetails.PaymentDetailsIccWrapper;
import io.mpos.shared.paymentdetails.PaymentDetailsMagstripeWrapper;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.specs.helper.ByteHelper;
import io.mpos.transactions.TransactionState;

public class PinEntryStep extends AbstractPaymentWorkflowFragment {

    /**
     * Passed unchanged as the second argument of requestPIN; the factory fills it from its
     * isEncipheredPinVerificationSupported argument.
     */
    private boolean pinRequired;
    /**
     * Chooses where success stores the PIN data: true for the magstripe information, false for the
     * ICC information.
     */
    private boolean magstripe;

    public PinEntryStep(final DefaultTransaction transaction, final AbstractPaymentWorkflow wrapper, final boolean pinRequired, final WorkflowFragmentListener listener, final Profiler profiler) {
        // Defaults the storage target to magstripe.
        this(transaction, wrapper, pinRequired, true, listener, profiler);
    }

    public PinEntryStep(final DefaultTransaction transaction, final AbstractPaymentWorkflow wrapper, final boolean pinRequired, final boolean magstripe, final WorkflowFragmentListener listener, final Profiler profiler) {
        super(transaction, wrapper, listener, profiler);
        this.pinRequired = pinRequired;
        this.magstripe = magstripe;
    }

    private void requestPin() {
        // The state is set before the accessory is asked, so AWAITING_PIN is in place even if the
        // request fails at once.
        this.transaction.propagateStateChange(TransactionState.AWAITING_PIN);

        this.transaction.getAccessory().getCardProcessingModule().requestPIN(this.transaction, this.pinRequired, new CardProcessingRequestPINListener() {

            @Override
            public void bypass(final PaymentAccessory paymentAccessory, final DefaultTransaction defaultTransaction) {
                PinEntryStep.this.onPinBypassed();
            }

            @Override
            public void cancel(final PaymentAccessory paymentAccessory, final DefaultTransaction defaultTransaction) {
                // Cancel and timeout both end the fragment as cancelled, not as an error.
                PinEntryStep.this.notifyCancelled();
            }

            @Override
            public void failure(final PaymentAccessory paymentAccessory, final DefaultTransaction defaultTransaction, final MposError error) {
                PinEntryStep.this.notifyError(error);
            }

            @Override
            public void success(final PaymentAccessory paymentAccessory, final DefaultTransaction defaultTransaction, final byte[] pinData, final byte[] pinKsn, final byte[] macData, final byte[] macKsn) {
                // Both key values are converted once and reused by either branch.
                String pinDataString = ByteHelper.toHexShortString(pinData);
                String pinKsnString = ByteHelper.toHexShortString(pinKsn);
                // Example: the factory's createPinEntryStep yields true here, while
                // createPinEntryStepWithoutBypass passes false and lands in the ICC branch.
                if (PinEntryStep.this.magstripe) {
                    PaymentDetailsMagstripeWrapper magstripePaymentDetailsWrapper = new PaymentDetailsMagstripeWrapper(defaultTransaction.getPaymentDetails());
                    MagstripeInformation magstripeInformation = magstripePaymentDetailsWrapper.getMagstripeInformation();
                    magstripeInformation.setPinData(pinDataString);
                    magstripeInformation.setPinKSN(pinKsnString);
                    magstripeInformation.setMacData(ByteHelper.toHexShortString(macData));
                    magstripeInformation.setMacKSN(ByteHelper.toHexShortString(macKsn));
                } else {
                    PaymentDetailsIccWrapper iccPaymentDetailsWrapper = new PaymentDetailsIccWrapper(defaultTransaction.getPaymentDetails());
                    IccInformation iccInformation = iccPaymentDetailsWrapper.getIccInformation();
                    iccInformation.setPinData(pinDataString);
                    iccInformation.setPinKSN(pinKsnString);
                    // On the ICC path the MAC values are optional: a null MAC or MAC KSN leaves
                    // the stored field as it was.
                    if (macData != null) {
                        iccInformation.setMacData(ByteHelper.toHexShortString(macData));
                    }
                    if (macKsn != null) {
                        iccInformation.setMacKSN(ByteHelper.toHexShortString(macKsn));
                    }
                }
                // Completion is signalled only after the payment details hold the PIN data, so the
                // next step can read it.
                PinEntryStep.this.notifyCompleted();
            }

            @Override
            public void timeout(final PaymentAccessory paymentAccessory, final DefaultTransaction defaultTransaction) {
                PinEntryStep.this.notifyCancelled();
            }

        });
    }

    /**
     * A bypass arriving after an abort is ignored. Otherwise the listener is told the PIN was
     * bypassed, and the payment details stay as they were.
     */
    private void onPinBypassed() {
        if (this.state == ContinueAbortDecision.ABORT) {
            return;
        }

        // Without a listener, the bypass is dropped silently.
        if (this.listener != null) {
            this.listener.onPinBypassed();
        }
    }

    @Override
    public void execute() {
        this.requestPin();
    }

}
