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

    /** A transaction as first made, or one that replaces an earlier one (a PIN asked for again online). */
    public enum TransactionGeneration {
        ORIGINAL,
        REPLACEMENT
    }
}
