/*
 * Wraps a services answer whose data holds the transaction one level down, inside the response
 * data object, next to the embedded extras. Both fields stay null until set; by contrast the
 * in-body answer puts the transaction straight into data.
 */
package io.mpos.shared.processors.payworks.services.response.dto;

/** A services answer whose data holds the transaction. */
public class BackendTransactionServicesResponseDTO {
    private BackendTransactionResponseDataDTO data;
    private BackendEmbeddedDTO embedded;

    public BackendTransactionResponseDataDTO getData() {
        return data;
    }

    public void setData(BackendTransactionResponseDataDTO data) {
        this.data = data;
    }

    public BackendEmbeddedDTO getEmbedded() {
        return embedded;
    }

    public void setEmbedded(BackendEmbeddedDTO embedded) {
        this.embedded = embedded;
    }
}
