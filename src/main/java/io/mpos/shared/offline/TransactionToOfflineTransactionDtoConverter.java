package io.mpos.shared.offline;

import io.mpos.shared.offline.dto.LocalOfflineTransactionDTO;
import io.mpos.shared.processors.payworks.services.response.DTOConversionHelper;
import io.mpos.shared.transactions.DefaultTransaction;

import java.text.DateFormat;
import java.util.Date;

/**
 * Writes a transaction as the document the offline store keeps; dates in the given format.
 */
public class TransactionToOfflineTransactionDtoConverter {
    private final DTOConversionHelper conversionHelper;
    private final DateFormat dateFormat;

    public TransactionToOfflineTransactionDtoConverter(DTOConversionHelper conversionHelper, DateFormat dateFormat) {
        this.conversionHelper = conversionHelper;
        this.dateFormat = dateFormat;
    }

    public LocalOfflineTransactionDTO createLocalOfflineTransactionDTO(DefaultTransaction transaction) {
        LocalOfflineTransactionDTO dto = new LocalOfflineTransactionDTO();
        dto.identifier = transaction.getIdentifier();
        dto.amount = transaction.getAmount().toPlainString();
        dto.currency = transaction.getCurrency().name();
        dto.status = transaction.getStatus().name();
        dto.created = dateFormat.format(new Date(transaction.getCreatedTimestamp()));
        return dto;
    }
}
