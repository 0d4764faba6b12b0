/*
 * Converts the backend's reply to a batch submission into one SubmittedTransaction per entry, in
 * the reply's order. Each identifier is paired with status details built from the entry's status
 * and code.
 */
package io.mpos.shared.offline;

import io.mpos.shared.processors.payworks.services.offline.dto.BackendBatchSubmissionResponseDTO;
import io.mpos.shared.processors.payworks.services.offline.dto.BackendSubmittedTransactionDTO;
import io.mpos.shared.processors.payworks.services.response.DTOConversionHelper;
import io.mpos.shared.transactions.DefaultTransactionStatusDetails;
import io.mpos.shared.transactions.offline.DefaultSubmittedTransaction;
import io.mpos.transactions.TransactionStatusDetailsCodes;
import io.mpos.transactions.offline.SubmittedTransaction;

import java.util.ArrayList;
import java.util.List;

/** Reads the backend's answer to a submitted batch: each transaction with its status details code. */
public class SubmittedTransactionConverter {
    private final DTOConversionHelper conversionHelper;

    public SubmittedTransactionConverter(DTOConversionHelper conversionHelper) {
        this.conversionHelper = conversionHelper;
    }

    public List<SubmittedTransaction> createSubmittedTransactionsFromDTO(BackendBatchSubmissionResponseDTO dto) {
        List<SubmittedTransaction> submitted = new ArrayList<>();
        for (BackendSubmittedTransactionDTO entry : dto.getData()) {
            TransactionStatusDetailsCodes code;
            // A code that is null or not a known constant makes valueOf throw. It is then mapped
            // to ERROR_TRANSACTION_PENDING_MANUAL_REVIEW, while the raw code string is still
            // passed on beside it.
            try {
                code = TransactionStatusDetailsCodes.valueOf(entry.getStatusDetailsCode());
            } catch (RuntimeException e) {
                code = TransactionStatusDetailsCodes.ERROR_TRANSACTION_PENDING_MANUAL_REVIEW;
            }
            // An empty data list gives an empty result.
            submitted.add(new DefaultSubmittedTransaction(entry.getIdentifier(), new DefaultTransactionStatusDetails(code, entry.getStatus(), entry.getStatusDetailsCode()), null));
        }
        return submitted;
    }
}
