/*
 * Enumerates the kinds of offline data, pairing each with a string key and the DTO class that
 * holds it; fromDtoClass maps a class back to its kind.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.shared.offline.dto.LocalConfigurationDto;
import io.mpos.shared.offline.dto.LocalOfflineTransactionDTO;
import io.mpos.shared.processors.payworks.services.response.dto.BackendMetricsDTO;

public enum OfflineDataType {
    TRANSACTION("transaction", LocalOfflineTransactionDTO.class),
    CONFIGURATION("configuration", LocalConfigurationDto.class),
    METRICS("metrics", BackendMetricsDTO.class);

    private String key;
    private Class dtoClass;

    OfflineDataType(String key, Class dtoClass) {
        this.key = key;
        this.dtoClass = dtoClass;
    }

    public static OfflineDataType fromDtoClass(Class clazz) {
        for (OfflineDataType type : OfflineDataType.values()) {
            // Matching uses exact class equality, so a subclass of a listed DTO, or null, finds no
            // entry and the method returns null.
            if (type.getDtoClass().equals(clazz)) {
                return type;
            }
        }
        return null;
    }

    public String getKey() {
        return key;
    }

    public Class getDtoClass() {
        return dtoClass;
    }
}
