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

import java.util.List;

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
}
