package io.mpos.core.common.obfuscated;

import io.mpos.paymentdetails.ContactlessIndicatorState;
import io.mpos.transactionprovider.TransactionInformation;

/**
 * The transaction information a lights update carries: the state of the contactless indicator.
 */
public class TransactionProcessConstants implements TransactionInformation {

    private final ContactlessIndicatorState contactlessIndicatorState;

    public TransactionProcessConstants(ContactlessIndicatorState contactlessIndicatorState) {
        this.contactlessIndicatorState = contactlessIndicatorState;
    }

    @Override
    public ContactlessIndicatorState getContactlessIndicatorState() {
        return contactlessIndicatorState;
    }
}
