/*
 * Base for a reader's card handling. Subclasses implement starting, continuing and aborting a
 * transaction, plus PIN requests, card detection and card removal. Each operation reports through
 * a listener, not a return value. The base keeps only the accessory, which it hands back on the
 * default DCC continuation.
 */
package io.mpos.shared.accessories.modules;

import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.errors.ErrorType;
import io.mpos.paymentdetails.ApplicationInformation;
import io.mpos.shared.accessories.modules.listener.CardProcessingAbortTransactionListener;
import io.mpos.shared.accessories.modules.listener.CardProcessingContinueTransactionListener;
import io.mpos.shared.accessories.modules.listener.CardProcessingDetectCardListener;
import io.mpos.shared.accessories.modules.listener.CardProcessingRemoveCardListener;
import io.mpos.shared.accessories.modules.listener.CardProcessingRequestPINListener;
import io.mpos.shared.accessories.modules.listener.CardProcessingStartTransactionListener;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessFailureListener;
import io.mpos.shared.errors.DefaultMposError;
import io.mpos.shared.provider.ProcessingOptions;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.shared.workflows.evaluator.AidEvaluator;

import java.util.EnumSet;

import kotlin.jvm.functions.Function1;

/**
 * The card reading part of a payment accessory.
 */
public abstract class AbstractCardProcessingModule {

    /**
     * Distinct from ActiveInterface: this names how the card was read, and EMV is listed apart
     * from ICC.
     */
    public enum CardType {
        UNKNOWN,
        MAGSTRIPE,
        ICC,
        EMV
    }

    /**
     * Reasons a card step can end without a result, covering both shopper actions and timeouts.
     */
    public enum CancelReason {
        USER_CANCELED,
        USER_OPTED_OUT,
        CARD_REMOVED,
        CONSUMER_CHOICE_SELECTED,
        UNKNOWN,
        PIN_TIMED_OUT,
        NFC_TIMED_OUT
    }

    /** The ways a card can be read. */
    public enum ActiveInterface {
        ICC,
        MAGSTRIPE,
        NFC
    }

    /** What the shopper may do besides presenting a card. */
    public enum CardProcessingTrait {
        OPT_OUT_AVAILABLE,
        CONSUMER_CHOICE_AVAILABLE
    }

    /** Why the chip could not be processed. */
    public enum EmvErrorType {
        /**
         * These values, with FallbackStatus, are printed by
         * ProcessingOnDeviceMeasurement.informationFromEmvError.
         */
        CARD_NOT_SUPPORTED,
        INTERFACE_DISABLED,
        INTERFACE_SWITCH_TO_ICC_REQUIRED,
        INTERFACE_SWITCH_TO_ICC_MSR_REQUIRED,
        CARD_ICC_ERROR,
        CARD_NOT_RESPONDING,
        UNKNOWN
    }

    /** Whether falling back to the stripe is allowed after a chip error. */
    public enum FallbackStatus {
        ALLOWED,
        NOT_ALLOWED
    }

    /**
     * The accessory passed back to listeners as the source of each result.
     */
    protected final PaymentAccessory mAccessory;

    public AbstractCardProcessingModule(PaymentAccessory accessory) {
        this.mAccessory = accessory;
    }

    public abstract void setNewTransaction(DefaultTransaction transaction);

    /**
     * Takes a function, not a single listener. listenerForInterface maps each active interface to
     * its own start listener, so an implementation can report each interface to a different
     * listener.
     */
    public abstract void startTransaction(DefaultTransaction transaction, boolean isCashbackRequired, AidEvaluator aidEvaluator,
                                          EnumSet<ProcessingOptions.Behavior> behaviors, EnumSet<ActiveInterface> activeInterfaces,
                                          Function1<? super ActiveInterface, ? extends CardProcessingStartTransactionListener> listenerForInterface);

    public abstract void abortTransaction(DefaultTransaction transaction, CardProcessingAbortTransactionListener listener);

    /**
     * The listener is typed on PaymentAccessory and DefaultTransaction, unlike the
     * Transaction-typed listeners used elsewhere.
     */
    public abstract void continueTransactionWithAppSelection(DefaultTransaction transaction, ApplicationInformation application,
                                                             GenericOperationSuccessFailureListener<PaymentAccessory, DefaultTransaction> listener);

    /** The base reports the choice as taken; a reader that talks to the card first overrides it. */
    public void continueTransactionWithDccSelection(DefaultTransaction transaction, CardProcessingContinueTransactionListener listener) {
        // A null listener means nothing is reported. Otherwise success is called at once, on the
        // calling thread, with the same transaction object.
        if (listener != null) {
            listener.success(mAccessory, transaction);
        }
    }

    /**
     * authorizationApproved carries the outcome of online authorization back to the reader.
     */
    public abstract void continueTransactionWithOnlineAuthorization(DefaultTransaction transaction, boolean authorizationApproved,
                                                                    CardProcessingContinueTransactionListener listener);

    public abstract void requestPIN(DefaultTransaction transaction, boolean isOnlinePin, CardProcessingRequestPINListener listener);

    /**
     * interfaces limits where a card is looked for, and traits add the shopper options listed in
     * CardProcessingTrait.
     */
    public abstract void detectCardOnInterface(EnumSet<ActiveInterface> interfaces, EnumSet<CardProcessingTrait> traits,
                                               CardProcessingDetectCardListener listener);

    public abstract void detectCardRemoval(CardProcessingRemoveCardListener listener, boolean showPrompt);
}
