/*
 * Reads a card through the accessory's magstripe interface and reports the card details, an abort
 * or an error to a ReadCardListener. readCard rejects a call while a read is running, shows a
 * centered swipe prompt, and only after that prompt is displayed adds a MagstripeReadHandler to
 * the accessory's handler chain. The handler's CardReadCallback and abort both end through
 * finishOrShowIdle. That method can show the idle screen before notifyResult calls the listener
 * and resets all state. busy, abortRequested and the stored listener together decide whether late
 * display callbacks and repeated aborts are ignored.
 */
package io.mpos.accessories.miura.obfuscated;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.components.AccessoryComponentType;
import io.mpos.accessories.components.card.CardComponent;
import io.mpos.accessories.components.card.ReadCardListener;
import io.mpos.accessories.components.card.parameters.ReadCardParameters;
import io.mpos.accessories.miura.MiuraPaymentAccessory;
import io.mpos.errors.ErrorType;
import io.mpos.errors.MposError;
import io.mpos.shared.accessories.modules.AbstractCardProcessingModule;
import io.mpos.shared.accessories.modules.listener.DisplayIdleScreenListener;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessFailureListenerFactory;
import io.mpos.shared.errors.DefaultMposError;
import io.mpos.shared.localization.LocalizationPrompt;
import io.mpos.shared.localization.LocalizationPromptParameters;
import io.mpos.shared.localization.LocalizationServer;
import io.mpos.shared.paymentdetails.MagstripeInformation;
import io.mpos.shared.transactions.DefaultCardDetails;
import io.mpos.transactions.CardDetails;

import java.util.EnumSet;

public final class ReadCardComponent implements CardComponent {
    MiuraPaymentAccessory accessory;
    private boolean busy;
    /**
     * Set by abort and also by every finish, so once a run is ending, prompt callbacks and further
     * aborts are ignored.
     */
    private boolean abortRequested;
    private ReadCardListener listener;
    private ReadCardParameters parameters;
    private MagstripeReadHandler magstripeHandler;

    public ReadCardComponent(MiuraPaymentAccessory accessory) {
        this.accessory = accessory;
    }

    /**
     * Clears the listener and parameters as well, so that a new readCard is accepted.
     */
    private void resetState() {
        this.busy = false;
        this.abortRequested = false;
        this.listener = null;
        this.parameters = null;
        this.magstripeHandler = null;
    }

    /**
     * busy stays set while the idle screen is shown and further aborts are ignored. Listener and
     * parameters are kept until notifyResult.
     */
    void finishOrShowIdle(boolean wasAborted, CardDetails cardDetails, MposError error) {
        // Needs parameters still set; resetState runs only in notifyResult, after this check.
        abortRequested = true;
        if (!parameters.isShowIdleScreen()) {
            notifyResult(wasAborted, cardDetails, error);
            return;
        }
        DisplayIdleScreenListener idleScreenListener = new DisplayIdleScreenListener() {
            @Override
            public void success(Accessory accessory) {
                notifyResult(wasAborted, cardDetails, error);
            }

            @Override
            public void failure(Accessory accessory, MposError mposError) {
                notifyResult(wasAborted, cardDetails, error);
            }
        };
        accessory.getDisplayModule().displayIdleScreen(idleScreenListener);
    }

    /**
     * Error wins over abort, abort over card details; with none of them, nothing is reported but
     * state is still reset.
     */
    void notifyResult(boolean wasAborted, CardDetails cardDetails, MposError error) {
        if (listener != null) {
            if (error != null) {
                listener.failure(error);
            } else if (wasAborted) {
                listener.aborted();
            } else if (cardDetails != null) {
                listener.success(cardDetails);
            }
        }
        // Reset comes after the listener call, so a readCard issued from inside a listener
        // callback is still rejected as busy.
        resetState();
    }

    @Override
    public void readCard(ReadCardParameters parameters, ReadCardListener listener) {
        // The new caller gets ACCESSORY_BUSY on its own listener, and the running read is left
        // untouched.
        if (busy) {
            listener.failure(new DefaultMposError(ErrorType.ACCESSORY_BUSY, "A read card task is ongoing"));
            return;
        } else {
            busy = true;
            this.listener = listener;
            this.parameters = parameters;
        }
        // The swipe prompt has no amount and is set up from the accessory's settings.
        final String[] prompt = LocalizationServer.getInstance().getCenteredLocalizationArray(new LocalizationPromptParameters.Builder(LocalizationPrompt.SWIPE_CARD_WITHOUT_AMOUNT)
                .initFromPaymentAccessory(accessory)
                .build());
        this.accessory.getDisplayModule().displayText(prompt, GenericOperationSuccessFailureListenerFactory.genericOperationSuccessFailureListener((accessory, result) -> {
            // A reference mismatch means this callback belongs to an earlier read that already
            // ended while a new one started, so it must not touch the new run.
            if (abortRequested || this.listener != listener) {
                return;
            }
            // The handler listens only on the MAGSTRIPE interface.
            magstripeHandler = new MagstripeReadHandler(this.accessory,
                    new CardReadCallback() {
                        @Override
                        public void onCardRead(ChainHandler handler, AbstractCardProcessingModule.CardType type, MagstripeInformation magstripeInformation) {
                            // Each callback removes the handler from the chain before finishing,
                            // so it receives no further messages.
                            ReadCardComponent.this.accessory.removeChainHandler(handler);
                            boolean wasAborted = false;
                            DefaultCardDetails data = new DefaultCardDetails(magstripeInformation);
                            MposError error = null;
                            finishOrShowIdle(wasAborted, data, error);
                        }

                        @Override
                        public void onCancel(ChainHandler handler, AbstractCardProcessingModule.CancelReason reason) {
                            ReadCardComponent.this.accessory.removeChainHandler(handler);
                            reason.name();
                            boolean wasAborted = true;
                            CardDetails data = null;
                            MposError error = null;
                            finishOrShowIdle(wasAborted, data, error);
                        }

                        @Override
                        public void onError(ChainHandler handler, MposError mposError) {
                            ReadCardComponent.this.accessory.removeChainHandler(handler);
                            boolean wasAborted = false;
                            CardDetails data = null;
                            finishOrShowIdle(wasAborted, data, mposError);
                        }
                    },
                    EnumSet.of(AbstractCardProcessingModule.ActiveInterface.MAGSTRIPE),
                    true);
            this.accessory.addAndSetupChainHandler(magstripeHandler);
        }, (accessory, error) -> {
            if (abortRequested || this.listener != listener) {
                return;
            }
            boolean wasAborted = false;
            CardDetails data = null;
            finishOrShowIdle(wasAborted, data, error);
        }));
    }

    @Override
    public void abort() {
        // Ignores an abort when idle and any abort after the run has begun to finish.
        if (!busy || abortRequested) {
            return;
        } else {
            this.abortRequested = true;
            if (this.magstripeHandler != null) {
                // The magstripe handler is detached directly; if the prompt was still being
                // displayed, its later callback sees abortRequested and returns.
                this.accessory.removeChainHandler(this.magstripeHandler);
            }
            boolean wasAborted = true;
            CardDetails data = null;
            MposError error = null;
            finishOrShowIdle(wasAborted, data, error);
        }
    }

    @Override
    public boolean isBusy() {
        return this.busy;
    }

    @Override
    public AccessoryComponentType getType() {
        return AccessoryComponentType.CARD;
    }
}
