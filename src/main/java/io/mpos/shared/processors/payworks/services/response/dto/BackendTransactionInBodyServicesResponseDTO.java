/*
 * Wraps a services answer whose data field is the transaction itself, next to the embedded extras.
 * Both fields are plain beans with getters and setters and stay null until set.
 */
package io.mpos.shared.processors.payworks.services.response.dto;

/** A services answer whose data is the transaction itself. */
public class BackendTransactionInBodyServicesResponseDTO {
    private BackendTransactionDTO data;
    private BackendEmbeddedDTO embedded;

    public BackendTransactionDTO getData() {
        return data;
    }

    public void setData(BackendTransactionDTO data) {
        this.data = data;
    }

    public BackendEmbeddedDTO getEmbedded() {
        return embedded;
    }

    public void setEmbedded(BackendEmbeddedDTO embedded) {
        this.embedded = embedded;
    }
}
