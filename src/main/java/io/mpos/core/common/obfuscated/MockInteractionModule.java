/*
 * Simulates the accessory's user interaction in tests. Application and credit/debit selection work
 * in two steps. The request method stores its listener, plus the offered list for applications, in
 * package-visible fields and asks the accessory's workflow interaction for the matching
 * TransactionAction. The answer later comes through continueWithAction, which casts the response
 * and forwards it to the stored listener. Confirmation always answers YES at once, and DCC
 * selection is answered from MockConfiguration without going through the workflow.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.mock.MockConfiguration;
import io.mpos.paymentdetails.ApplicationInformation;
import io.mpos.shared.accessories.modules.AbstractInteractionModule;
import io.mpos.shared.accessories.modules.InteractionResult;
import io.mpos.shared.accessories.modules.listener.DccSelectionRequestListener;
import io.mpos.shared.accessories.modules.listener.InteractionApplicationSelectionListener;
import io.mpos.shared.accessories.modules.listener.InteractionConfirmationListener;
import io.mpos.shared.accessories.modules.listener.InteractionCreditDebitSelectionListener;
import io.mpos.shared.accessories.modules.listener.InteractionDccSelectionListener;
import io.mpos.shared.transactions.actionresponse.TransactionActionApplicationSelectionResponse;
import io.mpos.shared.transactions.actionresponse.TransactionActionCreditDebitSelectionResponse;
import io.mpos.shared.transactions.actionresponse.TransactionActionDccSelectionResponse;
import io.mpos.shared.transactions.actionsupport.DefaultApplicationSelectionTransactionActionSupport;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.TransactionAction;
import io.mpos.transactions.actionresponse.TransactionActionResponse;

import java.util.List;

/**
 * {@link AbstractInteractionModule} implementation simulating different scenarios / behaviors that
 * might happen for a payment accessory during tests.
 */
public class MockInteractionModule extends AbstractInteractionModule {

    /**
     * Set by requestApplicationSelection and never cleared, so each APPLICATION_SELECTION response
     * goes to the most recently stored listener.
     */
    InteractionApplicationSelectionListener applicationSelectionListener;
    InteractionCreditDebitSelectionListener creditDebitSelectionListener;
    InteractionDccSelectionListener dccSelectionListener;
    /**
     * The list offered in the last application selection request. It is passed back to the
     * listener together with the chosen entry.
     */
    List<ApplicationInformation> applicationInformationList;
    MockConfiguration mockConfiguration;

    /**
     * Instantiates a new mock interaction module.
     *
     * @param mockConfiguration the mock configuration
     * @param accessory         the accessory
     */
    public MockInteractionModule(MockConfiguration mockConfiguration, PaymentAccessory accessory) {
        super(accessory);
        this.mockConfiguration = mockConfiguration;
    }

    /**
     * Does nothing while no listener is stored, so a response that arrives with no matching
     * request is dropped instead of throwing.
     */
    private void notifyApplicationSelected(TransactionActionApplicationSelectionResponse res) {
        if (applicationSelectionListener != null) {
            applicationSelectionListener.success(mAccessory, applicationInformationList, res.getApplicationInformation());
        }
    }

    private void notifyCreditDebitSelected(TransactionActionCreditDebitSelectionResponse res) {
        if (creditDebitSelectionListener != null) {
            creditDebitSelectionListener.success(mAccessory, res.getType());
        }
    }

    private void notifyDccSelected(TransactionActionDccSelectionResponse res) {
        if (dccSelectionListener != null) {
            dccSelectionListener.success(mAccessory, res.getSelected());
        }
    }

    @Override
    public void continueWithAction(TransactionAction action, TransactionActionResponse response) {
        // Each handled case casts the response to that action's response type, and a mismatched
        // type throws ClassCastException. All other actions go to the base class. A null action
        // throws NullPointerException at the switch.
        switch (action) {
            case APPLICATION_SELECTION:
                notifyApplicationSelected((TransactionActionApplicationSelectionResponse) response);
                break;
            case CREDIT_DEBIT_SELECTION:
                notifyCreditDebitSelected((TransactionActionCreditDebitSelectionResponse) response);
                break;
            case DCC_SELECTION:
                notifyDccSelected((TransactionActionDccSelectionResponse) response);
                break;
            default:
                super.continueWithAction(action, response);
                break;
        }
    }

    @Override
    public void requestApplicationSelection(List<ApplicationInformation> applicationInformations, String[] markerText, final InteractionApplicationSelectionListener listener) {
        this.applicationSelectionListener = listener;
        this.applicationInformationList = applicationInformations;

        DefaultApplicationSelectionTransactionActionSupport support = new DefaultApplicationSelectionTransactionActionSupport(applicationInformations, markerText);
        // The listener and list are stored before the action is requested, because the workflow's
        // answer comes back through continueWithAction and needs them there.
        mAccessory.getWorkflowInteraction().requestAction(TransactionAction.APPLICATION_SELECTION, support);
    }

    @Override
    public void requestConfirmation(InteractionConfirmationListener listener) {
        listener.success(mAccessory, InteractionResult.YES);
    }

    @Override
    public void requestCreditDebitSelection(InteractionCreditDebitSelectionListener listener) {
        this.creditDebitSelectionListener = listener;
        // Passes no action support object, unlike application selection, which passes the offered
        // applications and marker text.
        mAccessory.getWorkflowInteraction().requestAction(TransactionAction.CREDIT_DEBIT_SELECTION, null);
    }

    @Override
    public void requestDccSelection(Transaction transaction, DccSelectionRequestListener listener) {
        // Rejects a null listener up front, because every path below calls it.
        if (listener == null) {
            throw new IllegalArgumentException("DCC selection request listener cannot be null");
        }

        // A null behavior, or any value other than CONVERTED_SELECTED and ABORTED, falls through
        // to originalSelected. ABORTED, for example, calls only aborted and returns.
        if (mockConfiguration.getDccSelectionBehavior() != null) {
            switch (mockConfiguration.getDccSelectionBehavior()) {
                case CONVERTED_SELECTED:
                    listener.convertedSelected(transaction);
                    return;
                case ABORTED:
                    listener.aborted(transaction);
                    return;
                default:
                    break;
            }
        }

        listener.originalSelected(transaction);
    }

}
