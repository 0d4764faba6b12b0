/*
 * Wraps a list answer: data holds the transactions, embedded the extras. The list starts empty
 * rather than null, and the getter returns that same list, so callers can iterate without a null
 * check.
 */
package io.mpos.shared.processors.payworks.services.response.dto;

import java.util.ArrayList;
import java.util.List;

/** A page of the merchant's transactions. */
public class BackendTransactionListResponseDTO {
    private List<BackendTransactionDTO> data = new ArrayList<>();
    private BackendEmbeddedDTO embedded;

    public List<BackendTransactionDTO> getData() {
        return data;
    }

    public void setData(List<BackendTransactionDTO> data) {
        this.data = data;
    }

    public BackendEmbeddedDTO getEmbedded() {
        return embedded;
    }

    public void setEmbedded(BackendEmbeddedDTO embedded) {
        this.embedded = embedded;
    }
}
