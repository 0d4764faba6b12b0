package io.mpos.shared.processors.payworks.services.response;

/**
 * Converts the backend's DTOs to the SDK's objects.
 */
public class DTOConversionHelper {
}
