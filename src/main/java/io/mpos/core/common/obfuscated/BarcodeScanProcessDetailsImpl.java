/*
 * Holds the mutable state of one barcode scan: the detailed state, the display lines and the
 * error. It also exposes the coarse scan state, which is derived from the detailed one. The owning
 * process changes a single instance through the setters and hands listeners copies made by the
 * copy constructor.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.errors.MposError;
import io.mpos.transactionprovider.BarcodeScanProcessDetails;
import io.mpos.transactionprovider.BarcodeScanState;
import io.mpos.transactionprovider.BarcodeScanStateDetails;

public class BarcodeScanProcessDetailsImpl implements BarcodeScanProcessDetails {

    /**
     * Starts at INITIALIZED so that a fresh instance reports a state before any setter runs.
     */
    private BarcodeScanStateDetails stateDetails = BarcodeScanStateDetails.INITIALIZED;
    private String[] information;
    private MposError error;

    public BarcodeScanProcessDetailsImpl() {
    }

    /**
     * Makes a snapshot: the information array is cloned, so later setInformation calls or edits to
     * the source array don't reach the copy, while the error reference is shared; a null array
     * stays null.
     */
    public BarcodeScanProcessDetailsImpl(final BarcodeScanProcessDetailsImpl cloneFrom) {
        this.stateDetails = cloneFrom.getDetailsState();
        this.information = cloneFrom.getInformation() != null ? cloneFrom.getInformation().clone() : null;
        this.error = cloneFrom.getError();
    }

    /**
     * The coarse state is computed on each call from the detailed state, so the two cannot
     * disagree.
     */
    public BarcodeScanState getScanState() {
        return BarcodeScanState.fromDetails(stateDetails);
    }

    public void setError(final MposError error) {
        this.error = error;
    }

    public void setStateDetails(final BarcodeScanStateDetails stateDetails) {
        this.stateDetails = stateDetails;
    }

    public void setInformation(final String[] information) {
        this.information = information;
    }

    public BarcodeScanStateDetails getDetailsState() {
        return stateDetails;
    }

    @Override
    public MposError getError() {
        return error;
    }

    @Override
    public String[] getInformation() {
        return information;
    }

    /**
     * The untyped interface getters only delegate to the typed ones.
     */
    @Override
    public Enum getState() {
        return getScanState();
    }

    @Override
    public Enum getStateDetails() {
        return getDetailsState();
    }
}
