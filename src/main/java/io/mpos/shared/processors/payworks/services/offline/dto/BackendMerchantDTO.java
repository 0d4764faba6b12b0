/*
 * A plain bean holding the merchant's identifier and name, both null until set.
 * BackendOfflineConfigurationDataDTO carries it as its data field.
 */
package io.mpos.shared.processors.payworks.services.offline.dto;

/** The merchant as the backend's offline configuration describes it. */
public class BackendMerchantDTO {
    private String identifier;
    private String name;

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
