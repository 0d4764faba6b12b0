package io.mpos.shared.processors.payworks.services.offline.dto;

import java.util.ArrayList;
import java.util.List;

/** The backend's answer to a submitted batch, one entry per transaction. */
public class BackendBatchSubmissionResponseDTO {
    private List<BackendSubmittedTransactionDTO> data = new ArrayList<>();

    public List<BackendSubmittedTransactionDTO> getData() {
        return data;
    }

    public void setData(List<BackendSubmittedTransactionDTO> data) {
        this.data = data;
    }
}
