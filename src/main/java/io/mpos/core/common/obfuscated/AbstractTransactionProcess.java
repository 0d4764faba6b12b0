/*
 * Base for transaction processes that supplies a null-tolerant equality helper and default
 * handlers for the customer prompts a StartableTransactionProcess can be asked to continue. Each
 * default handler rejects the call by throwing an MposRuntimeException of type PARAMETER_INVALID.
 * A process that does not override a prompt therefore fails at once if a caller answers that
 * prompt.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.errors.ErrorType;
import io.mpos.errors.MposRuntimeException;
import io.mpos.paymentdetails.ApplicationInformation;
import io.mpos.transactionprovider.StartableTransactionProcess;

public abstract class AbstractTransactionProcess implements StartableTransactionProcess {

    /**
     * Two nulls give true, exactly one null gives false, and otherwise the first object's equals
     * decides. For example, (null, null) is true, (null, "a") is false and ("a", "a") is true.
     * Callbacks use it to match their arguments against the process's own transaction or session
     * identifier.
     */
    public boolean equalsNullSafe(Object object1, Object object2) {
        boolean object1Null = (object1 == null);
        boolean object2Null = (object2 == null);

        boolean bothNull = (object1Null && object2Null);
        boolean anyNullAndNotBothNull = ((object1Null || object2Null) && !bothNull);

        if (bothNull) {
            return true;
        } else if (anyNullAndNotBothNull) {
            return false;
        } else {
            return object1.equals(object2);
        }
    }
    
    /**
     * Every continue method below follows this pattern: calling it on a process that has not
     * overridden it is an error whose message names a method.
     */
    @Override
    public void continueCreditDebitSelectionWithCredit() {
        throw new MposRuntimeException(ErrorType.PARAMETER_INVALID, 
                "Method continueCreditDebitSelectionWithCredit() should not be called in this process.");
    }
    
    @Override
    public void continueCreditDebitSelectionWithDebit() {
        throw new MposRuntimeException(ErrorType.PARAMETER_INVALID, 
                "Method continueCreditDebitSelectionWithDebit() should not be called in this process.");
    }
    
    @Override
    public void continueDccSelectionWithConvertedAmount() {
        throw new MposRuntimeException(ErrorType.PARAMETER_INVALID, 
                "Method continueDccSelectionWithConverted() should not be called in this process.");
    }
    
    @Override
    public void continueDccSelectionWithOriginalAmount() {
        throw new MposRuntimeException(ErrorType.PARAMETER_INVALID, 
                "Method continueDccSelectionWithOriginal() should not be called in this process.");
    }
    
    @Override
    public void continueWithCustomerIdentityVerified(boolean deviceOwnerAuthenticated) {
        throw new MposRuntimeException(ErrorType.PARAMETER_INVALID, 
                "Method continueWithCustomerIdentityVerified() should not be called in this process.");
    }
    
    @Override
    public void continueWithCustomerSignature(byte[] signature, boolean includeOnReceipt) {
        throw new MposRuntimeException(ErrorType.PARAMETER_INVALID, 
                "Method continueWithCustomerSignature() should not be called in this process.");
    }
    
    @Override
    public void continueWithCustomerSignatureOnReceipt() {
        throw new MposRuntimeException(ErrorType.PARAMETER_INVALID, 
                "Method continueWithCustomerSignatureOnReceipt() should not be called in this process.");
    }
    
    @Override
    public void continueWithSelectedApplication(ApplicationInformation applicationInformation) {
        throw new MposRuntimeException(ErrorType.PARAMETER_INVALID,
                "Method continueWithSelectedApplication() should not be called in this process.");
    }
}
