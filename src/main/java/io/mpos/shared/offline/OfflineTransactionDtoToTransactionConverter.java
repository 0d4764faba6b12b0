package io.mpos.shared.offline;

import io.mpos.shared.offline.dto.LocalOfflineTransactionDTO;
import io.mpos.shared.processors.payworks.services.response.DTOConversionHelper;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.transactions.Currency;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.TransactionStatus;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;

/**
 * Reads a stored offline transaction back; dates in the given format.
 */
public class OfflineTransactionDtoToTransactionConverter {
    private final DTOConversionHelper conversionHelper;
    private final DateFormat dateFormat;

    public OfflineTransactionDtoToTransactionConverter(DTOConversionHelper conversionHelper, DateFormat dateFormat) {
        this.conversionHelper = conversionHelper;
        this.dateFormat = dateFormat;
    }

    public Transaction createTransaction(LocalOfflineTransactionDTO dto, boolean completeDetail) throws ParseException {
        DefaultTransaction transaction = new DefaultTransaction(new BigDecimal(dto.amount), Currency.valueOf(dto.currency));
        transaction.setIdentifier(dto.identifier);
        transaction.setStatus(TransactionStatus.valueOf(dto.status));
        transaction.setCreatedTimestamp(dateFormat.parse(dto.created).getTime());
        return transaction;
    }
}
