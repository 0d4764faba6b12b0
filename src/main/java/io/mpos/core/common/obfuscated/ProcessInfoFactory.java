package io.mpos.core.common.obfuscated;

import io.mpos.transactions.TransactionType;
import io.mpos.transactions.parameters.TransactionParameters;

/** The transaction type a process reports its texts for. */
public final class ProcessInfoFactory {
    private ProcessInfoFactory() {
    }

    /** The parameters' type; null parameters (a transaction continued by session identifier) give null. */
    public static TransactionType create(TransactionParameters parameters) {
        return parameters == null ? null : parameters.getType();
    }
}
