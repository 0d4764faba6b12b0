/*
 * Rebuilds a transaction from the strings that TransactionToOfflineTransactionDtoConverter stored,
 * turning each enum back from its name with valueOf. Type, workflow, status details code, scheme
 * and source are null-checked. Amount, currency and status are not, so a record missing any of
 * them fails with an exception.
 */
package io.mpos.shared.offline;

import io.mpos.paymentdetails.PaymentDetailsScheme;
import io.mpos.paymentdetails.PaymentDetailsSource;
import io.mpos.shared.offline.dto.LocalOfflineTransactionDTO;
import io.mpos.shared.paymentdetails.DefaultPaymentDetails;
import io.mpos.shared.processors.payworks.services.response.DTOConversionHelper;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.transactions.Currency;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.TransactionMode;
import io.mpos.transactions.TransactionStatus;
import io.mpos.transactions.TransactionStatusDetailsCodes;
import io.mpos.transactions.TransactionType;
import io.mpos.transactions.TransactionWorkflowType;

import java.math.BigDecimal;
import java.text.DateFormat;

/**
 * Reads a stored offline transaction back as an OFFLINE transaction; the payment details only when
 * the complete detail is asked for.
 */
public class OfflineTransactionDtoToTransactionConverter {
    private final DTOConversionHelper conversionHelper;
    private final DateFormat dateFormat;

    public OfflineTransactionDtoToTransactionConverter(DTOConversionHelper conversionHelper, DateFormat dateFormat) {
        this.conversionHelper = conversionHelper;
        this.dateFormat = dateFormat;
    }

    public Transaction createTransaction(LocalOfflineTransactionDTO dto, boolean completeDetail) {
        // The amount is the plain string written by toPlainString, e.g. "12.50" gives the
        // BigDecimal 12.50 with scale 2; a null type stays null instead of failing in valueOf.
        DefaultTransaction transaction = new DefaultTransaction(new BigDecimal(dto.amount), Currency.valueOf(dto.currency),
                dto.type == null ? null : TransactionType.valueOf(dto.type));
        transaction.setIdentifier(dto.identifier);
        transaction.setSessionIdentifier(dto.sessionIdentifier);
        // The mode is always OFFLINE, whatever mode the transaction had when stored, since the
        // stored record has no mode field.
        transaction.setMode(TransactionMode.OFFLINE);
        if (dto.workflow != null) {
            transaction.setWorkflow(TransactionWorkflowType.valueOf(dto.workflow));
        }
        transaction.setSubject(dto.subject);
        transaction.setCustomIdentifier(dto.customIdentifier);
        transaction.setStatus(TransactionStatus.valueOf(dto.status));
        if (dto.statusDetailsCode != null) {
            transaction.getStatusDetails().setCode(TransactionStatusDetailsCodes.valueOf(dto.statusDetailsCode));
        }
        // Without complete detail, no payment details are set here. With it, scheme and source
        // keep the DefaultPaymentDetails default of UNKNOWN when the record has none.
        if (completeDetail) {
            DefaultPaymentDetails paymentDetails = new DefaultPaymentDetails();
            if (dto.scheme != null) paymentDetails.setScheme(PaymentDetailsScheme.valueOf(dto.scheme));
            if (dto.source != null) paymentDetails.setSource(PaymentDetailsSource.valueOf(dto.source));
            transaction.setPaymentDetails(paymentDetails);
        }
        return transaction;
    }
}
