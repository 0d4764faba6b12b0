/*
 * Holds a read-card process's state, state details, information lines and error, with setters for
 * the process and a copy constructor for snapshots.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.errors.MposError;
import io.mpos.transactionprovider.CardProcessDetails;
import io.mpos.transactionprovider.CardProcessDetailsState;
import io.mpos.transactionprovider.CardProcessDetailsStateDetails;

/** The changing details of a read-card process; listeners get copies. */
public class CardProcessDetailsImpl implements CardProcessDetails {
    /**
     * Null until setState is called; stateDetails and information start with non-null defaults.
     */
    private CardProcessDetailsState state;
    private CardProcessDetailsStateDetails stateDetails = CardProcessDetailsStateDetails.INITIALIZED;
    private String[] information = new String[0];
    /**
     * Null until setError is called.
     */
    private MposError error;

    public CardProcessDetailsImpl() {
    }

    /**
     * The snapshot shares the original's information array. setInformation on either object
     * replaces only its own reference, but changes to the array's elements show in both.
     */
    public CardProcessDetailsImpl(CardProcessDetailsImpl other) {
        this.state = other.state;
        this.stateDetails = other.stateDetails;
        this.information = other.information;
        this.error = other.error;
    }

    @Override
    public CardProcessDetailsState getProcessState() {
        return state;
    }

    @Override
    public CardProcessDetailsStateDetails getProcessStateDetails() {
        return stateDetails;
    }

    @Override
    public String[] getInformation() {
        return information;
    }

    @Override
    public MposError getError() {
        return error;
    }

    public void setState(CardProcessDetailsState state) {
        this.state = state;
    }

    public void setStateDetails(CardProcessDetailsStateDetails stateDetails) {
        this.stateDetails = stateDetails;
    }

    public void setInformation(String[] information) {
        this.information = information;
    }

    public void setError(MposError error) {
        this.error = error;
    }
}
