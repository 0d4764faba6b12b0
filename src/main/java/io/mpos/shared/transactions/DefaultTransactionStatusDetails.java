/*
 * A status code with two texts. The texts are fixed, while the code can be replaced through
 * setCode, which the TransactionStatusDetails interface declares.
 */
package io.mpos.shared.transactions;

import io.mpos.transactions.TransactionStatusDetails;
import io.mpos.transactions.TransactionStatusDetailsCodes;

/** A status code with the backend's short and long texts. */
public class DefaultTransactionStatusDetails implements TransactionStatusDetails {
    private TransactionStatusDetailsCodes code;
    private final String shortText;
    private final String text;

    public DefaultTransactionStatusDetails(TransactionStatusDetailsCodes code, String shortText, String text) {
        this.code = code;
        this.shortText = shortText;
        this.text = text;
    }

    @Override
    public TransactionStatusDetailsCodes getCode() {
        return code;
    }

    @Override
    public void setCode(TransactionStatusDetailsCodes code) {
        this.code = code;
    }

    public String getShortText() {
        return shortText;
    }

    public String getText() {
        return text;
    }

    @Override
    public String toString() {
        // Prints only the code, or "null" when the code is null, so the texts never appear in a
        // transaction's toString.
        return String.valueOf(code);
    }
}
