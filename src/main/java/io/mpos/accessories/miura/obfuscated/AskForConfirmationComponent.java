/*
 * Shows a prompt on the accessory display and waits for one of a configured set of keys, then
 * reports the key, an error or an abort to an AskForConfirmationListener. start displays the text
 * first, and a ConfirmationHandler is added to the accessory's handler chain only after the
 * display succeeds. That handler maps hardware key events to ConfirmationKey values. Each ending
 * goes through finishOrShowIdle, which can show the idle screen before notifyResult resets state
 * and calls the listener. The finished flag makes late display callbacks and repeated aborts do
 * nothing once a result is under way.
 */
package io.mpos.accessories.miura.obfuscated;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.components.interaction.AskForConfirmationListener;
import io.mpos.accessories.components.interaction.ConfirmationKey;
import io.mpos.accessories.components.interaction.parameters.AskForConfirmationInteractionParameters;
import io.mpos.accessories.miura.MiuraPaymentAccessory;
import io.mpos.errors.MposError;
import io.mpos.shared.accessories.modules.listener.DisplayIdleScreenListener;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessFailureListenerFactory;
import io.mpos.shared.localization.LocalizationServer;

public class AskForConfirmationComponent implements ChainHandlerOwner, ComponentTask {
    private MiuraPaymentAccessory accessory;
    private AskForConfirmationInteractionParameters parameters;
    private AskForConfirmationListener listener;
    private boolean started;
    private ConfirmationHandler confirmationHandler;
    /**
     * Set once a key is accepted, on abort and after notifying, so later callbacks return without
     * a second result.
     */
    private boolean finished;

    public AskForConfirmationComponent(MiuraPaymentAccessory accessory, AskForConfirmationInteractionParameters parameters, AskForConfirmationListener listener) {
        this.accessory = accessory;
        this.parameters = parameters;
        this.listener = listener;
    }

    private void resetState() {
        started = false;
        finished = false;
        confirmationHandler = null;
    }

    /**
     * Keys not in the configured set are ignored and the handler stays active; for example, with
     * keys {OK, CANCEL} a BACK press does nothing.
     */
    private void handleKey(ConfirmationKey key, ChainHandler handler) {
        if (parameters.getConfirmationKeys().contains(key)) {
            accessory.removeChainHandler(handler);
            // Set before any idle-screen display, so an abort arriving while the idle screen is
            // shown is ignored.
            finished = true;
            MposError error = null;
            finishOrShowIdle(key, error);
        }
    }

    /**
     * The idle screen's own success or failure is not reported; both paths deliver the original
     * key and error.
     */
    private void finishOrShowIdle(ConfirmationKey key, MposError error) {
        boolean idleScreen = parameters.isShowIdleScreen();
        if (!idleScreen) {
            notifyResult(key, error);
            return;
        }
        DisplayIdleScreenListener idleScreenListener = new DisplayIdleScreenListener() {
            @Override
            public void success(Accessory accessory) {
                notifyResult(key, error);
            }

            @Override
            public void failure(Accessory accessory, MposError mposError) {
                notifyResult(key, error);
            }
        };
        this.accessory.getDisplayModule().displayIdleScreen(idleScreenListener);
    }

    final void notifyResult(ConfirmationKey key, MposError error) {
        resetState();
        // resetState clears finished, so it is set again here; a display callback arriving after
        // the result then still sees finished and returns.
        finished = true;
        // Error wins over key, and when both are null the run counts as aborted, which is how
        // abort reports.
        if (error != null) {
            this.listener.failure(error);
        } else if (key != null) {
            this.listener.success(key);
        } else {
            this.listener.aborted();
        }
    }

    @Override
    public void onHandlerCompleted(ChainHandler handler) {
        // Completing is handled by key handler
    }

    @Override
    public void onHandlerFailed(ChainHandler handler, MposError error) {
        // A handler failure detaches it and ends the run with that error.
        accessory.removeChainHandler(handler);
        finishOrShowIdle(null, error);
    }

    @Override
    public final void start() {
        started = true;
        finished = false;
        String[] prompt = this.parameters.getPrompt();
        if (parameters.isCenterText()) {
            // Lines are centered to the display's line width before showing.
            prompt = LocalizationServer.centerArrayLines(prompt, accessory.getDisplayModule().getLineWidth());
        }
        accessory.getDisplayModule().displayText(prompt, GenericOperationSuccessFailureListenerFactory.genericOperationSuccessFailureListener((accessory, result) -> {
            // If abort ran while the prompt was being displayed, no key handler is installed.
            if (finished) {
                return;
            }
            confirmationHandler = new ConfirmationHandler(this.accessory, this, (handler, keyEvent) -> {
                ConfirmationKey key;
                // CANCEL, OK and BACK map one to one; NUMERIC calls handleKey itself and then
                // returns through default, and any other event returns without action.
                switch (keyEvent) {
                    case CANCEL:
                        key = ConfirmationKey.CANCEL;
                        break;
                    case OK:
                        key = ConfirmationKey.OK;
                        break;
                    case BACK:
                        key = ConfirmationKey.BACK;
                        break;
                    case NUMERIC:
                        key = ConfirmationKey.NUMERIC;
                        handleKey(key, handler);
                    default:
                        return;
                }
                handleKey(key, handler);
            });
            this.accessory.addAndSetupChainHandler(confirmationHandler);
        }, (accessory, error) -> {
            if (finished) {
                return;
            }
            finishOrShowIdle(null, error);
        }));
    }

    @Override
    public final void abort() {
        // Unlike the other components, abort detaches the key handler directly, then reports
        // aborted by passing a null key and a null error.
        if (started && !finished) {
            this.finished = true;
            if (confirmationHandler != null) {
                accessory.removeChainHandler(confirmationHandler);
            }
            ConfirmationKey key = null;
            MposError error = null;
            finishOrShowIdle(key, error);
        }
    }

    @Override
    public final boolean isBusy() {
        return started;
    }
}
