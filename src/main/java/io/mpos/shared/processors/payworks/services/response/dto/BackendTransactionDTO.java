/*
 * Holds one transaction as a plain bean: three identifiers, type and status as text, the amount
 * and currency, the subject and accessory name, and three nested objects for the status details,
 * the payment details and dcc. Every field has a plain getter and setter and nothing is validated,
 * so a value missing from the answer stays null. The same class serves as a single answer's data
 * and as each entry of a transaction list.
 */
package io.mpos.shared.processors.payworks.services.response.dto;

import java.math.BigDecimal;

/** A transaction as the backend answers it. */
public class BackendTransactionDTO {
    /**
     * Three separate identifiers are kept side by side; nothing here ties one to another, so any
     * match between them is up to the code that reads them.
     */
    private String identifier;
    private String sessionIdentifier;
    private String customIdentifier;
    /**
     * Type and status stay as text, so an unexpected value passes through unchanged instead of
     * failing here.
     */
    private String type;
    private String status;
    private BackendStatusDetailsDTO statusDetails;
    /**
     * BigDecimal keeps the decimal amount exact, e.g. 10.10 stays 10.10 rather than a binary
     * approximation; it is null when the answer has no amount.
     */
    private BigDecimal amount;
    private String currency;
    private String subject;
    private String accessoryName;
    private BackendPaymentDetailsDTO paymentDetails;
    /**
     * Nested object that stays null unless set; callers must check it before use.
     */
    private BackendDccDTO dcc;

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getSessionIdentifier() {
        return sessionIdentifier;
    }

    public void setSessionIdentifier(String sessionIdentifier) {
        this.sessionIdentifier = sessionIdentifier;
    }

    public String getCustomIdentifier() {
        return customIdentifier;
    }

    public void setCustomIdentifier(String customIdentifier) {
        this.customIdentifier = customIdentifier;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public BackendStatusDetailsDTO getStatusDetails() {
        return statusDetails;
    }

    public void setStatusDetails(BackendStatusDetailsDTO statusDetails) {
        this.statusDetails = statusDetails;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getAccessoryName() {
        return accessoryName;
    }

    public void setAccessoryName(String accessoryName) {
        this.accessoryName = accessoryName;
    }

    public BackendPaymentDetailsDTO getPaymentDetails() {
        return paymentDetails;
    }

    public void setPaymentDetails(BackendPaymentDetailsDTO paymentDetails) {
        this.paymentDetails = paymentDetails;
    }

    public BackendDccDTO getDcc() {
        return dcc;
    }

    public void setDcc(BackendDccDTO dcc) {
        this.dcc = dcc;
    }
}
