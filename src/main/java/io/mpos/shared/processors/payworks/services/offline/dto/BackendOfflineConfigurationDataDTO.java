package io.mpos.shared.processors.payworks.services.offline.dto;

/** The offline configuration the backend answers with. */
public class BackendOfflineConfigurationDataDTO {
    private BackendMerchantDTO data;

    public BackendMerchantDTO getData() {
        return data;
    }

    public void setData(BackendMerchantDTO data) {
        this.data = data;
    }
}
