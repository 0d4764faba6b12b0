/*
 * Immutable pair of flags for a mail or telephone order, both set once in the constructor and
 * exposed through getWorkflowConfiguration of TransactionParameters.
 */
package io.mpos.transactions.parameters;

/** What a mail/telephone order asks for besides the card number. */
public class MotoWorkflowConfiguration {
    private final boolean cvvRequired;
    private final boolean addressRequired;

    public MotoWorkflowConfiguration(boolean cvvRequired, boolean addressRequired) {
        this.cvvRequired = cvvRequired;
        this.addressRequired = addressRequired;
    }

    public boolean isCvvRequired() {
        return cvvRequired;
    }

    public boolean isAddressRequired() {
        return addressRequired;
    }
}
