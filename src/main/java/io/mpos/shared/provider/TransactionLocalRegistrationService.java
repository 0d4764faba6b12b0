package io.mpos.shared.provider;

import io.mpos.shared.paymentdetails.DefaultPaymentDetails;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.transactions.TransactionStatus;
import io.mpos.transactions.TransactionWorkflowType;
import io.mpos.transactions.account.AccountParameters;
import io.mpos.transactions.parameters.TransactionParameters;

import java.util.UUID;

/**
 * Creates a transaction paid from an account (no card read) here, without a round trip to the
 * backend: a fresh identifier, the parameters' amount, currency and texts, the account's scheme
 * and source as its payment details, PENDING until the provider executes it.
 */
public class TransactionLocalRegistrationService {

    public DefaultTransaction createFromTransactionParametersAndAccountParameters(TransactionParameters parameters, AccountParameters accountParameters) {
        DefaultTransaction transaction = new DefaultTransaction(parameters.getAmount(), parameters.getCurrency(), parameters.getType());
        transaction.setIdentifier(UUID.randomUUID().toString().replace("-", ""));
        transaction.setSessionIdentifier(transaction.getIdentifier());
        transaction.setSubject(parameters.getSubject());
        transaction.setCustomIdentifier(parameters.getCustomIdentifier());
        transaction.setWorkflow(TransactionWorkflowType.ALTERNATIVE_PAYMENT_METHOD);
        DefaultPaymentDetails paymentDetails = new DefaultPaymentDetails();
        paymentDetails.setScheme(accountParameters.getScheme());
        paymentDetails.setSource(accountParameters.getSource());
        paymentDetails.setWorkflowType(TransactionWorkflowType.ALTERNATIVE_PAYMENT_METHOD);
        transaction.setPaymentDetails(paymentDetails);
        transaction.setStatus(TransactionStatus.PENDING);
        return transaction;
    }
}
