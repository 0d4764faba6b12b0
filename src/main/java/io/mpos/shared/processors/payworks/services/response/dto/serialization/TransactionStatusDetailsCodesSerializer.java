package io.mpos.shared.processors.payworks.services.response.dto.serialization;

import io.mpos.transactions.TransactionStatusDetailsCodes;

import java.util.Locale;

/**
 * Writes a transaction status code the way the backend spells it: lower case with underscores
 * (APPROVED_PARTIALLY is "approved_partially").
 */
public class TransactionStatusDetailsCodesSerializer {

    private static final TransactionStatusDetailsCodesSerializer INSTANCE = new TransactionStatusDetailsCodesSerializer();

    public static TransactionStatusDetailsCodesSerializer getInstance() {
        return INSTANCE;
    }

    public String serialize(TransactionStatusDetailsCodes code) {
        return code.name().toLowerCase(Locale.ROOT);
    }
}
