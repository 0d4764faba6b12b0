/*
 * Asks the user to type a number on the accessory, optionally shown together with an amount, and
 * reports the entered string, an error or an abort to an AskForNumberListener. start maps the
 * configured prompt to display line indexes. It then configures a NumberEntryHandler with digit
 * limits, auto-confirm, a default number and amount data, and adds it to the accessory's handler
 * chain. The handler answers through an anonymous NumberCallback. Each outcome passes through
 * finishOrShowIdle, which can show the idle screen before notifyResult resets state and calls the
 * listener. abort sends an InteractionAbortHandler while number entry is active.
 */
package io.mpos.accessories.miura.obfuscated;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.components.interaction.AbortReason;
import io.mpos.accessories.components.interaction.AskForNumberListener;
import io.mpos.accessories.components.interaction.parameters.AskForNumberInteractionParameters;
import io.mpos.accessories.miura.MiuraPaymentAccessory;
import io.mpos.errors.ErrorType;
import io.mpos.errors.MposError;
import io.mpos.shared.accessories.modules.listener.DisplayIdleScreenListener;
import io.mpos.shared.errors.DefaultMposError;
import io.mpos.shared.transactions.CurrencyWrapper;
import io.mpos.transactions.Currency;

import java.math.BigDecimal;

public class AskForNumberComponent implements ChainHandlerOwner, ComponentTask {
    MiuraPaymentAccessory accessory;
    private AskForNumberInteractionParameters parameters;
    private AskForNumberListener listener;
    private boolean started;
    /**
     * Set only by abort; it blocks repeated aborts, and start checks it before creating the entry
     * handler.
     */
    private boolean finished;
    private NumberEntryHandler numberHandler;

    public AskForNumberComponent(MiuraPaymentAccessory accessory, AskForNumberInteractionParameters parameters, AskForNumberListener listener) {
        this.accessory = accessory;
        this.parameters = parameters;
        this.listener = listener;
    }

    private void resetState() {
        this.started = false;
        this.finished = false;
        this.numberHandler = null;
    }

    /**
     * Both outcomes of the idle-screen display deliver the original number and error; a failure of
     * the display itself is dropped.
     */
    private void finishOrShowIdle(String number, MposError error) {
        boolean idleScreen = parameters.isShowIdleScreen();
        if (!idleScreen) {
            notifyResult(number, error);
            return;
        }
        DisplayIdleScreenListener idleScreenListener = new DisplayIdleScreenListener() {
            @Override
            public void success(Accessory accessory) {
                notifyResult(number, error);
            }

            @Override
            public void failure(Accessory accessory, MposError mposError) {
                notifyResult(number, error);
            }
        };
        this.accessory.getDisplayModule().displayIdleScreen(idleScreenListener);
    }

    /**
     * Error wins over number, and when both are null the listener gets aborted with USER_ABORTED.
     */
    final void notifyResult(String number, MposError error) {
        resetState();
        if (error != null) {
            this.listener.failure(error);
        } else if (number != null) {
            this.listener.success(number);
        } else {
            this.listener.aborted(AbortReason.USER_ABORTED);
        }
    }

    /**
     * Only detaches the handler; results reach the listener through the NumberCallback built in
     * start.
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
    public final void start() {
        this.started = true;
        // A null mapping means no usable prompt lines, which ends the run with an ACCESSORY_ERROR
        // instead of starting entry.
        int[] throwAwayPromptLines = InteractionPromptMapper.map(this.parameters.getInteractionPrompt(), this.parameters.getPromptIndexes(), this.parameters.isDisplayAmount());
        if (throwAwayPromptLines != null) {
            Integer maxLengthInteger = parameters.getIntegerDigits();
            Integer maxLengthDecimal = parameters.getFractionDigits();
            BigDecimal defaultNumber = parameters.getDefaultNumber();
            BigDecimal amount = null;
            String currencyCode = null;
            String exponent = null;
            boolean acceptNumberOnlyWithCorrectDigitNumber = parameters.isAutoConfirm();
            // Amount, currency code and exponent stay null unless the amount is to be displayed.
            if (parameters.isDisplayAmount()) {
                amount = parameters.getAmount();
                Currency currency = parameters.getCurrency();
                CurrencyWrapper currencyWrapper = new CurrencyWrapper(currency, accessory.getLocale());
                // The currency's numeric ISO code is passed as a decimal string, for example 978
                // becomes "978".
                currencyCode = Integer.toString(currencyWrapper.getIsoNumber());
                int exponentValue;
                // Explicit fraction digits override the currency's exponent: with fraction digits
                // 0 and a two-decimal currency the exponent is "0", and with null fraction digits
                // it is "2".
                if (maxLengthDecimal == null) {
                    exponentValue = currencyWrapper.getExponent();
                } else {
                    exponentValue = maxLengthDecimal;
                }
                exponent = Integer.toString(exponentValue);
            }
            // Each branch first removes the handler from the chain; an abort passes a null number
            // and a null error, which notifyResult turns into aborted.
            NumberCallback numberCallback = new NumberCallback() {
                @Override
                public void onNumberEntered(ChainHandler handler, String number) {
                    accessory.removeChainHandler(handler);
                    MposError error = null;
                    finishOrShowIdle(number, error);
                }

                @Override
                public void onError(ChainHandler handler, MposError error) {
                    accessory.removeChainHandler(handler);
                    String number = null;
                    finishOrShowIdle(number, error);
                }

                @Override
                public void onAbort(ChainHandler handler) {
                    accessory.removeChainHandler(handler);
                    String number = null;
                    MposError error = null;
                    finishOrShowIdle(number, error);
                }
            };
            // Skips creating the handler if abort has already marked the run finished.
            if (!finished) {
                numberHandler = new NumberEntryHandler(this.accessory, throwAwayPromptLines, this.accessory.getLocale(), numberCallback);
                numberHandler.setDigitLimits(maxLengthInteger, maxLengthDecimal);
                numberHandler.setAutoConfirm(acceptNumberOnlyWithCorrectDigitNumber);
                numberHandler.setDefaultNumber(defaultNumber);
                numberHandler.setAmount(amount, currencyCode, exponent);
                this.accessory.addAndSetupChainHandler(numberHandler);
            }
        } else {
            String number = null;
            MposError error = new DefaultMposError(ErrorType.ACCESSORY_ERROR, "The prompts cannot be null");
            finishOrShowIdle(number, error);
        }
    }

    @Override
    public final void abort() {
        // Only the first abort of a started run acts; with no entry handler yet, the run ends as
        // aborted right away.
        if (started && !finished) {
            this.finished = true;
            if (this.numberHandler != null) {
                InteractionAbortHandler handler = new InteractionAbortHandler(this.accessory, this);
                this.accessory.addAndSetupChainHandler(handler);
            } else {
                String number = null;
                MposError error = null;
                finishOrShowIdle(number, error);
            }
        }
    }

    @Override
    public final boolean isBusy() {
        return started;
    }
}
