/*
 * Holds the data part of a services answer: the transaction, the allowed readers and the
 * processing options. The reader list starts empty rather than null; the transaction and the
 * options stay null until set. The outer services answer reaches these through its data field.
 */
package io.mpos.shared.processors.payworks.services.response.dto;

import java.util.ArrayList;
import java.util.List;

/** The data of a services answer: the transaction, and for accessory or terminal initialization the allowed readers and processing options. */
public class BackendTransactionResponseDataDTO {
    private BackendTransactionDTO transaction;
    /**
     * Empty unless the answer lists readers; a setter call replaces the whole list, and the getter
     * returns the live list.
     */
    private List<BackendWhitelistReaderDTO> whitelistReaders = new ArrayList<>();
    private BackendProcessingOptionsDTO processingOptions;

    public BackendTransactionDTO getTransaction() {
        return transaction;
    }

    public void setTransaction(BackendTransactionDTO transaction) {
        this.transaction = transaction;
    }

    public List<BackendWhitelistReaderDTO> getWhitelistReaders() {
        return whitelistReaders;
    }

    public void setWhitelistReaders(List<BackendWhitelistReaderDTO> whitelistReaders) {
        this.whitelistReaders = whitelistReaders;
    }

    public BackendProcessingOptionsDTO getProcessingOptions() {
        return processingOptions;
    }

    public void setProcessingOptions(BackendProcessingOptionsDTO processingOptions) {
        this.processingOptions = processingOptions;
    }
}
