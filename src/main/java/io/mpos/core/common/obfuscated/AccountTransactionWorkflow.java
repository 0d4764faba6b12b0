package io.mpos.core.common.obfuscated;

import io.mpos.provider.listener.TransactionListener;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.account.AccountParameters;

import java.util.Locale;

/**
 * Starts a transaction with account parameters and a locale. Results arrive through the listener
 * rather than as a return value.
 */
public interface AccountTransactionWorkflow extends AccessoryWorkflow {

    /**
     * Processes a {@link Transaction}.
     * Returns potential results via {@link TransactionListener}
     *
     * @param transaction  {@link io.mpos.transactions.Transaction} to process.
     * @param accountParameters {@link AccountParameters}
     * @param listener           {@link TransactionListener} to receive results of execution.
     */
    void startWithAccountParameters(Transaction transaction, AccountParameters accountParameters, Locale locale, TransactionListener listener);
}
