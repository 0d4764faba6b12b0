/*
 * Immutable record of one application on a card: its position in the card's list, its name and its
 * identifier.
 */
package io.mpos.shared.paymentdetails;

import io.mpos.paymentdetails.ApplicationInformation;

/** One EMV application of a card, with its place in the card's list. */
public class DefaultApplicationInformation implements ApplicationInformation {
    private final Integer index;
    private final String applicationName;
    private final String applicationIdentifier;

    /**
     * The index arrives as an int and is boxed, so getIndex never returns null.
     */
    public DefaultApplicationInformation(int index, String applicationName, String applicationIdentifier) {
        this.index = index;
        this.applicationName = applicationName;
        this.applicationIdentifier = applicationIdentifier;
    }

    public Integer getIndex() {
        return index;
    }

    @Override
    public String getApplicationName() {
        return applicationName;
    }

    @Override
    public String getApplicationIdentifier() {
        return applicationIdentifier;
    }

    @Override
    public String toString() {
        // An application named "Debit" with identifier "A1" prints as "Debit (A1)".
        return applicationName + " (" + applicationIdentifier + ")";
    }
}
