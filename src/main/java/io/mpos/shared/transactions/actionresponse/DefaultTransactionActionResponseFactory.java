/*
 * Each method builds one fixed kind of action response, and the factory keeps no state of its own,
 * so one instance can serve any number of transactions. Each choice, such as credit against debit,
 * gets its own method rather than a parameter.
 */
package io.mpos.shared.transactions.actionresponse;

import io.mpos.paymentdetails.ApplicationInformation;
import io.mpos.transactions.actionresponse.TransactionActionResponse;

/** Builds the answers a transaction process passes on to the running workflow. */
public class DefaultTransactionActionResponseFactory {
    public TransactionActionResponse createResponseForCreditDebitSelectionWithCredit() {
        return new TransactionActionCreditDebitSelectionResponse(TransactionActionCreditDebitSelectionResponse.Type.CREDIT);
    }

    public TransactionActionResponse createResponseForCreditDebitSelectionWithDebit() {
        return new TransactionActionCreditDebitSelectionResponse(TransactionActionCreditDebitSelectionResponse.Type.DEBIT);
    }

    public TransactionActionResponse createResponseForDccSelectionConverted() {
        return new TransactionActionDccSelectionResponse(true);
    }

    public TransactionActionResponse createResponseForDccSelectionOriginal() {
        return new TransactionActionDccSelectionResponse(false);
    }

    public TransactionActionResponse createResponseForIdentificationAction(boolean verified) {
        return new TransactionActionCustomerIdentificationResponse(verified);
    }

    public TransactionActionResponse createResponseForSignatureAction(byte[] signature, boolean verified) {
        // A signature given on screen: the image and the merchant's check are passed on, with
        // onReceipt false.
        return new TransactionActionCustomerSignatureResponse(signature, verified, false);
    }

    public TransactionActionResponse createResponseForSignatureOnReceiptAction() {
        // No image, counted as verified at once, with onReceipt true, so the signature is taken on
        // the printed receipt instead.
        return new TransactionActionCustomerSignatureResponse(null, true, true);
    }

    public TransactionActionResponse createResponseForApplicationSelection(ApplicationInformation application) {
        return new TransactionActionApplicationSelectionResponse(application);
    }
}
