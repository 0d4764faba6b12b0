package io.mpos.shared.processors.payworks.services.response.dto;

/**
 * One reader entry of the whitelist in a backend response (members with the backend's DTOs).
 */
public class BackendWhitelistReaderDTO {
}
