package io.mpos.shared.accessories.modules;

import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.paymentdetails.ApplicationInformation;
import io.mpos.shared.accessories.modules.listener.DccSelectionRequestListener;
import io.mpos.shared.accessories.modules.listener.InteractionApplicationSelectionListener;
import io.mpos.shared.accessories.modules.listener.InteractionConfirmationListener;
import io.mpos.shared.accessories.modules.listener.InteractionCreditDebitSelectionListener;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.TransactionAction;
import io.mpos.transactions.actionresponse.TransactionActionResponse;

import io.mpos.errors.ErrorType;
import io.mpos.shared.accessories.modules.listener.LanguageSelectionListener;
import io.mpos.shared.errors.DefaultMposError;

import java.util.List;
import java.util.Locale;

/** The questions a payment accessory puts to the shopper or merchant. */
public abstract class AbstractInteractionModule {
    protected final PaymentAccessory mAccessory;

    public AbstractInteractionModule(PaymentAccessory accessory) {
        this.mAccessory = accessory;
    }

    /** An answer to an action this module did not ask for is ignored. */
    public void continueWithAction(TransactionAction action, TransactionActionResponse response) {
    }

    public abstract void requestApplicationSelection(List<ApplicationInformation> applications, String[] markerText, InteractionApplicationSelectionListener listener);

    public abstract void requestConfirmation(InteractionConfirmationListener listener);

    public abstract void requestCreditDebitSelection(InteractionCreditDebitSelectionListener listener);

    public abstract void requestDccSelection(Transaction transaction, DccSelectionRequestListener listener);

    /**
     * Lets the shopper choose among the languages; a reader that offers no such choice fails, and
     * the workflow goes on in the language it has.
     */
    public void requestLanguageSelection(List<Locale> languages, LanguageSelectionListener listener) {
        listener.onOperationFailure(mAccessory, new DefaultMposError(ErrorType.ACCESSORY_ERROR, "language selection is not offered by this reader"));
    }
}
