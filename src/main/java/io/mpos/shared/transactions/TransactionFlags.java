package io.mpos.shared.transactions;

/** Flags a transaction carries about how it was processed. */
public final class TransactionFlags {
    private TransactionFlags() {
    }

    /** Who approved the transaction: the backend or the card offline. */
    public enum ApprovalType {
        ONLINE,
        OFFLINE
    }
}
