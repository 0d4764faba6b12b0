/*
 * Builds MerchantDetails from the backend's merchant record, taking only its identifier and name.
 */
package io.mpos.shared.offline;

import io.mpos.shared.processors.payworks.services.offline.dto.BackendMerchantDTO;
import io.mpos.shared.processors.payworks.services.response.DTOConversionHelper;
import io.mpos.shared.provider.configuration.MerchantDetails;

/** Reads the merchant out of the backend's offline configuration. */
public class ConfigurationDtoToConfigurationConverter {
    private final DTOConversionHelper conversionHelper;

    public ConfigurationDtoToConfigurationConverter(DTOConversionHelper conversionHelper) {
        this.conversionHelper = conversionHelper;
    }

    public MerchantDetails createMerchantDetailsFromDto(BackendMerchantDTO dto) {
        // A null dto fails with a NullPointerException at the first getter.
        return new MerchantDetails(dto.getIdentifier(), dto.getName());
    }
}
