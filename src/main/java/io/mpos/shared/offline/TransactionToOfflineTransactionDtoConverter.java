/*
 * Flattens a transaction into the string fields of LocalOfflineTransactionDTO, with enums stored
 * by name, which OfflineTransactionDtoToTransactionConverter reads back. The transaction mode is
 * not written.
 */
package io.mpos.shared.offline;

import io.mpos.shared.offline.dto.LocalOfflineTransactionDTO;
import io.mpos.shared.processors.payworks.services.response.DTOConversionHelper;
import io.mpos.shared.transactions.DefaultTransaction;

import java.text.DateFormat;

/**
 * Writes a transaction as the document the offline store keeps.
 */
public class TransactionToOfflineTransactionDtoConverter {
    private final DTOConversionHelper conversionHelper;
    private final DateFormat dateFormat;

    public TransactionToOfflineTransactionDtoConverter(DTOConversionHelper conversionHelper, DateFormat dateFormat) {
        this.conversionHelper = conversionHelper;
        this.dateFormat = dateFormat;
    }

    /**
     * Null stays null, so an absent enum is stored as null and the reader's null checks skip it.
     */
    private static String name(Enum<?> value) {
        return value == null ? null : value.name();
    }

    public LocalOfflineTransactionDTO createLocalOfflineTransactionDTO(DefaultTransaction transaction) {
        LocalOfflineTransactionDTO dto = new LocalOfflineTransactionDTO();
        dto.identifier = transaction.getIdentifier();
        dto.sessionIdentifier = transaction.getSessionIdentifier();
        // Plain digits without an exponent, so the BigDecimal 1E+3 is written as "1000"; the
        // amount must not be null.
        dto.amount = transaction.getAmount().toPlainString();
        dto.currency = name(transaction.getCurrency());
        dto.type = name(transaction.getType());
        dto.workflow = name(transaction.getWorkflow());
        dto.subject = transaction.getSubject();
        dto.customIdentifier = transaction.getCustomIdentifier();
        dto.status = name(transaction.getStatus());
        // Status details may be absent, and then the code is stored as null.
        dto.statusDetailsCode = transaction.getStatusDetails() == null ? null : name(transaction.getStatusDetails().getCode());
        // With no payment details, scheme and source stay null in the stored record and are read
        // back as UNKNOWN.
        if (transaction.getPaymentDetails() != null) {
            dto.scheme = name(transaction.getPaymentDetails().getScheme());
            dto.source = name(transaction.getPaymentDetails().getSource());
        }
        return dto;
    }
}
