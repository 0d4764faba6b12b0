/*
 * Writes messages to the platform log under one fixed tag, with optional transaction status and
 * error details added in brackets. Missing statuses print as an empty string and missing errors as
 * "null".
 */
package io.mpos.core.common.obfuscated;

import io.mpos.errors.MposError;
import io.mpos.shared.helper.Log;
import io.mpos.transactions.Transaction;

public class TransactionLogger {

    private final String tag;

    public TransactionLogger(String tag) {
        this.tag = tag;
    }

    public void info(String message) {
        Log.i(tag, message);
    }

    public void debug(String message) {
        Log.d(tag, message);
    }

    /**
     * Adds the error straight after the message using its toString, with no separator, and logs at
     * debug level.
     */
    public void debug(String message, MposError error) {
        Log.d(tag, message + error);
    }

    public void error(String message, MposError error) {
        // Errors are logged at info level, not error level, and show error.getInfo() or the word
        // null.
        Log.i(tag, String.format("%s (Error: %s)", message, error != null ? error.getInfo() : "null"));
    }

    public void transactionStatus(String message, Transaction transaction) {
        // The status is blank when the transaction or its status is null, which gives a message
        // such as "x (Transaction status: )".
        Log.i(tag, String.format("%s (Transaction status: %s)", message, transaction != null && transaction.getStatus() != null ? transaction.getStatus().toString() : ""));
    }

    public void transactionError(String message, Transaction transaction, MposError error) {
        // Combines the status and error formats in one info line, with the error info in quotes.
        Log.i(tag, String.format("%s (Transaction status: %s, error: '%s')", message,
                transaction != null && transaction.getStatus() != null ? transaction.getStatus().toString() : "",
                error != null ? error.getInfo() : "null"));
    }

    // The formatted message is not logged
    public void formatTransactionStatus(String message, Transaction transaction) {
        String.format("%s (Transaction status: %s)", message, transaction != null && transaction.getStatus() != null ? transaction.getStatus().toString() : "");
    }

    // The formatted message is not logged
    public void formatTransactionError(String message, Transaction transaction, MposError error) {
        String.format("%s (Transaction status: %s), error: '%s'", message,
                transaction != null && transaction.getStatus() != null ? transaction.getStatus().toString() : "",
                error != null ? error.getInfo() : "null");
    }
}
