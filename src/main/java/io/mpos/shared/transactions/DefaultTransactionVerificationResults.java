package io.mpos.shared.transactions;

import io.mpos.transactions.TransactionVerificationResults;

/** The issuer's CVV and address checks of a mail/telephone order, taken together. */
public class DefaultTransactionVerificationResults implements TransactionVerificationResults {
    private final AskForMotoResultConfirmation combinedMotoResult;

    public DefaultTransactionVerificationResults(AskForMotoResultConfirmation combinedMotoResult) {
        this.combinedMotoResult = combinedMotoResult;
    }

    public AskForMotoResultConfirmation getCombinedMotoResult() {
        return combinedMotoResult;
    }
}
