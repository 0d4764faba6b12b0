/*
 * Collects a card's PAN, expiry date and CVV through the Miura payment accessory and reports the
 * result to an AskForCardDataListener. start builds the field requests and adds a CardDataHandler
 * to the accessory's handler chain. The handler answers through this component's CardDataCallback
 * methods (onCardDataRead, onFailure, onUserAbort), and each of these resets state before it calls
 * the listener. abort either adds an InteractionAbortHandler or, with no read handler, ends the
 * run directly, first showing the idle screen if the parameters ask for it.
 */
package io.mpos.accessories.miura.obfuscated;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.components.interaction.AbortReason;
import io.mpos.accessories.components.interaction.AskForCardDataListener;
import io.mpos.accessories.components.interaction.DefaultCardData;
import io.mpos.accessories.components.interaction.parameters.AskForCardDataParameters;
import io.mpos.accessories.miura.MiuraPaymentAccessory;
import io.mpos.errors.MposError;
import io.mpos.shared.accessories.modules.listener.DisplayIdleScreenListener;

public class AskForCardDataComponent implements CardDataCallback, ChainHandlerOwner, ComponentTask {
    private final MiuraPaymentAccessory accessory;
    private final AskForCardDataParameters parameters;
    private final AskForCardDataListener listener;
    /**
     * True from start until a callback resets state; isBusy reports it.
     */
    private boolean started;
    /**
     * Set by the first abort of a run, so another abort while that cancel is pending does nothing.
     */
    private boolean cancelRequested;
    private CardDataHandler cardDataHandler;

    public AskForCardDataComponent(MiuraPaymentAccessory accessory, AskForCardDataParameters parameters, AskForCardDataListener listener) {
        this.accessory = accessory;
        this.parameters = parameters;
        this.listener = listener;
    }

    /**
     * Clears all run state so the component can be started again; it runs before every listener
     * notification.
     */
    private void resetState() {
        this.started = false;
        this.cancelRequested = false;
        this.cardDataHandler = null;
    }

    final void finishWithError(MposError error) {
        resetState();
        this.listener.failure(error);
    }

    @Override
    public void onUserAbort() {
        resetState();
        this.listener.aborted(AbortReason.USER_ABORTED);
    }

    /**
     * Only detaches the handler from the accessory; the outcome reaches the listener through the
     * CardDataCallback methods instead.
     */
    @Override
    public void onHandlerCompleted(ChainHandler handler) {
        accessory.removeChainHandler(handler);
    }

    @Override
    public void onHandlerFailed(ChainHandler handler, MposError error) {
        accessory.removeChainHandler(handler);
    }

    @Override
    public void onFailure(MposError error) {
        finishWithError(error);
    }

    @Override
    public void onCardDataRead(String pan, String holdersName, String accountNumberSequence) {
        DefaultCardData values = new DefaultCardData(pan, holdersName, accountNumberSequence);
        resetState();
        this.listener.success(values);
    }

    @Override
    public final void start() {
        this.started = true;
        // PAN is laid out over two display lines (first and second card-number lines), expiry and
        // CVV over one line each; the last argument is true only for the CVV request.
        CardFieldRequest[] requests = new CardFieldRequest[]{
                new CardFieldRequest(CardField.PAN, new int[]{CardFieldLine.CARD_NUMBER_FIRST_LINE.getLineIndex(), CardFieldLine.CARD_NUMBER_SECOND_LINE.getLineIndex()}, false),
                new CardFieldRequest(CardField.EXPIRY_DATE_MMYY, new int[]{CardFieldLine.EXPIRY_DATE_MMYY.getLineIndex()}, false),
                new CardFieldRequest(CardField.CVV, new int[]{CardFieldLine.CVV.getLineIndex()}, true),
        };
        cardDataHandler = new CardDataHandler(this.accessory, requests, this);
        // The handler reports back to this component, which is its owner and its CardDataCallback.
        this.accessory.addAndSetupChainHandler(cardDataHandler);
    }

    @Override
    public final void abort() {
        // Ignores an abort before start and any repeated abort within the same run.
        if (this.started && !cancelRequested) {
            this.cancelRequested = true;
            // With a read handler in place, the cancel goes to the accessory as an
            // InteractionAbortHandler owned by this component, and the run ends through its
            // callbacks rather than here.
            if (this.cardDataHandler != null) {
                InteractionAbortHandler handler = new InteractionAbortHandler(this.accessory, this);
                this.accessory.addAndSetupChainHandler(handler);
            } else {
                boolean idleScreen = this.parameters.isShowIdleScreen();
                if (!idleScreen) {
                    finishWithError(null);
                } else {
                    // Success and failure of the idle-screen display end the run the same way, so
                    // a display error cannot leave the component busy.
                    DisplayIdleScreenListener idleScreenListener = new DisplayIdleScreenListener() {
                        @Override
                        public void success(Accessory accessory) {
                            finishWithError(null);
                        }

                        @Override
                        public void failure(Accessory accessory, MposError error) {
                            finishWithError(null);
                        }
                    };
                    this.accessory.getDisplayModule().displayIdleScreen(idleScreenListener);
                }
            }
        }
    }

    @Override
    public final boolean isBusy() {
        return this.started;
    }
}
