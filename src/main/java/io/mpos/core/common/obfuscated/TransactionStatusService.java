package io.mpos.core.common.obfuscated;

/**
 * Polls a transaction's status by its identifier, telling the listener once it is final;
 * stopPolling cancels it.
 */
public interface TransactionStatusService {

    public void stopPolling(String transactionIdentifier);
    public void startPolling(final String transactionIdentifier, final TransactionStatusListener listener);
}
