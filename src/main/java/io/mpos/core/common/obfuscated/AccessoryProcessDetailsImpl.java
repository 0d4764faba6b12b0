/*
 * Stores an accessory process's state, its finer step, any information lines and its error as
 * given at construction, and hands them back unchanged; toString joins them into one line for
 * logs.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.errors.MposError;
import io.mpos.transactionprovider.AccessoryProcessDetails;
import io.mpos.transactionprovider.AccessoryProcessDetailsState;
import io.mpos.transactionprovider.AccessoryProcessDetailsStateDetails;

import java.util.Arrays;

/** A snapshot of a connect, update or disconnect process. */
public class AccessoryProcessDetailsImpl implements AccessoryProcessDetails {
    private final AccessoryProcessDetailsState state;
    private final AccessoryProcessDetailsStateDetails stateDetails;
    /**
     * This is the caller's own array reference, since neither the constructor nor getInformation
     * copies it, so later changes to that array show through here.
     */
    private final String[] information;
    private final MposError error;

    public AccessoryProcessDetailsImpl(AccessoryProcessDetailsState state, AccessoryProcessDetailsStateDetails stateDetails, String[] information, MposError error) {
        this.state = state;
        this.stateDetails = stateDetails;
        this.information = information;
        this.error = error;
    }

    @Override
    public AccessoryProcessDetailsState getState() {
        return state;
    }

    @Override
    public AccessoryProcessDetailsStateDetails getStateDetails() {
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

    @Override
    public String toString() {
        // Arrays.toString renders a null array as "null", so a snapshot without information still
        // prints.
        return "AccessoryProcessDetails{" + state + "/" + stateDetails + ", " + Arrays.toString(information) + ", error=" + error + "}";
    }
}
