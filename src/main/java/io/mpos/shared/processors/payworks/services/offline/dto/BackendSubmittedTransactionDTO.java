package io.mpos.shared.processors.payworks.services.offline.dto;

/** One transaction of a submitted batch: its identifier and the status the backend gave it. */
public class BackendSubmittedTransactionDTO {
    private String identifier;
    private String status;
    private String statusDetailsCode;

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusDetailsCode() {
        return statusDetailsCode;
    }

    public void setStatusDetailsCode(String statusDetailsCode) {
        this.statusDetailsCode = statusDetailsCode;
    }
}
