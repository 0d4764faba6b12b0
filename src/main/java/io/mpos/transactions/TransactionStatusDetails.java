package io.mpos.transactions;

/** The code behind a transaction's status, with the backend's texts. */
public interface TransactionStatusDetails {
    TransactionStatusDetailsCodes getCode();

    void setCode(TransactionStatusDetailsCodes code);
}
