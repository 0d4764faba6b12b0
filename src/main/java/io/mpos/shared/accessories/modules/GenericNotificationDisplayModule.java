package io.mpos.shared.accessories.modules;

import io.mpos.paymentdetails.PinInformation;
import io.mpos.shared.accessories.modules.listener.DisplayPinUpdateListener;

import io.mpos.accessories.Accessory;
import io.mpos.shared.accessories.modules.listener.LanguageSwitchListener;
import io.mpos.transactions.TransactionAction;
import io.mpos.transactions.actionresponse.TransactionActionResponse;

import java.util.Locale;
import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.shared.accessories.modules.listener.DisplayIdleScreenListener;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessFailureListener;

/**
 * The display of a payment accessory.
 */
public abstract class GenericNotificationDisplayModule {
    protected final PaymentAccessory mAccessory;

    public GenericNotificationDisplayModule(PaymentAccessory accessory) {
        this.mAccessory = accessory;
    }

    public abstract void displayIdleScreen(DisplayIdleScreenListener listener);

    public abstract void displayText(String[] lines, GenericOperationSuccessFailureListener<Accessory, String[]> listener);

    public abstract void displayPinUpdate(PinInformation pinInformation, String[] lines, DisplayPinUpdateListener listener);

    /** Shows the idle screen once the reader has been left alone for a while. */
    public abstract void displayIdleScreenAfterTimeout();

    public abstract void cancelDisplayIdleScreenAfterTimeout();

    /** Characters per display line; 20 unless the reader's module says otherwise. */
    public int getLineWidth() {
        return 20;
    }

    // used by the payment workflows
    private Locale terminalLanguage = Locale.ENGLISH;

    /** The display takes no answers to transaction actions unless a reader's module does. */
    public void continueWithAction(TransactionAction action, TransactionActionResponse response) {
    }

    public Locale getTerminalLanguage() {
        return terminalLanguage;
    }

    /** Shows the reader's own texts and the SDK's prompts in the language from now on. */
    public void switchTerminalAndPromptsLanguage(Locale language, LanguageSwitchListener listener) {
        terminalLanguage = language;
        listener.onOperationSuccess(mAccessory, language);
    }

    /** Shows the reader's own texts in the language from now on. */
    public void setTerminalLanguage(Locale language, LanguageSwitchListener listener) {
        terminalLanguage = language;
        listener.onOperationSuccess(mAccessory, language);
    }
}
