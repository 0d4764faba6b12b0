/*
 * Holds one reported snapshot of a transaction process: state, state details, information lines,
 * error, transaction information and whether it can be aborted. The shorter constructors fill in
 * DefaultTransactionInformation.EMPTY and a null error before delegating to the full constructor.
 * All fields are final and set once there. Equality and hash code use only state, state details,
 * error and the information array, so snapshots that differ only in abortability or transaction
 * information are equal.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.errors.MposError;
import io.mpos.shared.helper.Helper;
import io.mpos.transactionprovider.TransactionInformation;
import io.mpos.transactionprovider.TransactionProcessDetails;
import io.mpos.transactionprovider.TransactionProcessDetailsState;
import io.mpos.transactionprovider.TransactionProcessDetailsStateDetails;

import java.util.Arrays;

public class DefaultTransactionProcessDetails implements TransactionProcessDetails {
    private final boolean abortable;
    private final MposError error;
    private final String[] information;
    private final TransactionProcessDetailsState processState;
    private final TransactionProcessDetailsStateDetails processStateDetails;
    private final TransactionInformation transactionInformation;

    /**
     * Delegates with EMPTY transaction information.
     */
    public DefaultTransactionProcessDetails(TransactionProcessDetailsState state, TransactionProcessDetailsStateDetails details, String[] information, MposError error, boolean abortable) {
        this(state, details, information, DefaultTransactionInformation.EMPTY, error, abortable);
    }

    public DefaultTransactionProcessDetails(TransactionProcessDetailsState processState, TransactionProcessDetailsStateDetails processStateDetails, String[] information, TransactionInformation transactionInformation, MposError error, boolean abortable) {
        this.processState = processState;
        this.processStateDetails = processStateDetails;
        // The information array is passed through Helper.ensureStringArrayWithSize with a target
        // size of 2 before it is stored.
        this.information = Helper.ensureStringArrayWithSize(information, 2);
        this.transactionInformation = transactionInformation;
        this.error = error;
        this.abortable = abortable;
    }

    /**
     * The TransactionInformation argument is stored as the transaction information, with a null
     * error.
     */
    public DefaultTransactionProcessDetails(TransactionProcessDetailsState state, TransactionProcessDetailsStateDetails details, String[] information, TransactionInformation contactlessStatus, boolean abortable) {
        this(state, details, information, contactlessStatus, (MposError) null, abortable);
    }

    public DefaultTransactionProcessDetails(TransactionProcessDetailsState state, TransactionProcessDetailsStateDetails details, String[] information, boolean abortable) {
        this(state, details, information, DefaultTransactionInformation.EMPTY, (MposError) null, abortable);
    }

    public TransactionProcessDetailsState getProcessState() {
        return this.processState;
    }

    public TransactionProcessDetailsStateDetails getProcessStateDetails() {
        return this.processStateDetails;
    }

    /**
     * Enum states are compared by identity, the error with a null-safe equals, and the information
     * arrays element by element; abortable and transactionInformation are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        DefaultTransactionProcessDetails that = (DefaultTransactionProcessDetails) o;
        if (this.processState != that.processState) {
            return false;
        }
        if (this.processStateDetails != that.processStateDetails) {
            return false;
        }
        if (this.error != null) {
            if (!this.error.equals(that.error)) {
                return false;
            }
        } else if (that.error != null) {
            return false;
        }
        return Arrays.equals(this.information, that.information);
    }

    @Override
    public MposError getError() {
        return this.error;
    }

    @Override
    public String[] getInformation() {
        // Returns the stored array itself, so changes a caller makes to it show in this object.
        return this.information;
    }

    @Override
    public TransactionProcessDetailsState getState() {
        return getProcessState();
    }

    @Override
    public TransactionProcessDetailsStateDetails getStateDetails() {
        return getProcessStateDetails();
    }

    @Override
    public TransactionInformation getTransactionInformation() {
        return this.transactionInformation;
    }

    @Override
    public int hashCode() {
        // Combines the same four fields as equals, multiplying by 31 at each step and using 0 for
        // a null field. For example, when all four are null the result is ((0*31+0)*31+0)*31+0 =
        // 0.
        int result = ((this.processState != null ? this.processState.hashCode() : 0) * 31) + (this.processStateDetails != null ? this.processStateDetails.hashCode() : 0);
        int hashCode = (31 * result) + (this.error != null ? this.error.hashCode() : 0);
        return (hashCode * 31) + (this.information != null ? Arrays.hashCode(this.information) : 0);
    }

    @Override
    public boolean isAbortable() {
        return this.abortable;
    }

    @Override
    public String toString() {
        return "DefaultTransactionProcessDetails{state=" + this.processState + ", details=" + this.processStateDetails + ", error=" + this.error + ", information=" + Arrays.toString(this.information) + ", contactlessStatus=" + this.transactionInformation + '}';
    }
}
