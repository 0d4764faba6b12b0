/*
 * Carries one ContactlessIndicatorState, set at construction and returned unchanged by
 * getContactlessIndicatorState.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.paymentdetails.ContactlessIndicatorState;
import io.mpos.transactionprovider.TransactionInformation;

/** Transaction information for a process with no contactless lights to report. */
public class DefaultTransactionInformation implements TransactionInformation {
    /**
     * A shared instance that reports DISABLED. It has no mutable state, so one object serves every
     * process that needs it.
     */
    public static final DefaultTransactionInformation EMPTY = new DefaultTransactionInformation(ContactlessIndicatorState.DISABLED);

    private final ContactlessIndicatorState contactlessIndicatorState;

    public DefaultTransactionInformation(ContactlessIndicatorState contactlessIndicatorState) {
        this.contactlessIndicatorState = contactlessIndicatorState;
    }

    @Override
    public ContactlessIndicatorState getContactlessIndicatorState() {
        return contactlessIndicatorState;
    }
}
