/*
 * A mutable holder for the details of a printing process. The constructor derives the state from
 * the step through AccessoryProcessDetailsMapper. After that, each setter changes only its own
 * field, so setStateDetails does not recompute the state. Information starts as an empty array, so
 * getInformation returns non-null until setInformation(null) is called. The getter returns the
 * stored array itself, not a copy.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.errors.MposError;
import io.mpos.transactionprovider.PrintingProcessDetails;
import io.mpos.transactionprovider.PrintingProcessDetailsState;
import io.mpos.transactionprovider.PrintingProcessDetailsStateDetails;

/** The changing details of a printing process. */
public class PrintingProcessDetailsImpl implements PrintingProcessDetails {
    /**
     * Derived from the step only in the constructor; after that it changes only through setState.
     */
    private PrintingProcessDetailsState state;
    private PrintingProcessDetailsStateDetails stateDetails;
    /**
     * Starts empty rather than null, so callers can iterate it before any lines are set.
     */
    private String[] information = new String[0];
    /**
     * Null until setError is called.
     */
    private MposError error;

    public PrintingProcessDetailsImpl(PrintingProcessDetailsStateDetails stateDetails) {
        this.stateDetails = stateDetails;
        this.state = AccessoryProcessDetailsMapper.getPrintingState(stateDetails);
    }

    @Override
    public PrintingProcessDetailsState getState() {
        return state;
    }

    @Override
    public PrintingProcessDetailsStateDetails getStateDetails() {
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

    public void setState(PrintingProcessDetailsState state) {
        this.state = state;
    }

    public void setStateDetails(PrintingProcessDetailsStateDetails stateDetails) {
        this.stateDetails = stateDetails;
    }

    public void setInformation(String[] information) {
        this.information = information;
    }

    public void setError(MposError error) {
        this.error = error;
    }
}
