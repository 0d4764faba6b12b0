/*
 * Keeps the backend's reader whitelist per merchant id; put replaces any earlier list, get returns
 * null for an unknown merchant, and clear drops one merchant.
 */
package io.mpos.shared.cache;

import io.mpos.shared.processors.payworks.services.response.dto.BackendWhitelistReaderDTO;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The readers the backend last allowed, per merchant. */
public class WhitelistCache {
    /**
     * ConcurrentHashMap lets threads share it without locks, but it rejects null keys and values,
     * so a null id or list throws.
     */
    private final Map<String, List<BackendWhitelistReaderDTO>> readers = new ConcurrentHashMap<>();

    public void put(String merchantId, List<BackendWhitelistReaderDTO> whitelistReaders) {
        readers.put(merchantId, whitelistReaders);
    }

    public List<BackendWhitelistReaderDTO> get(String merchantId) {
        return readers.get(merchantId);
    }

    public void clear(String merchantId) {
        readers.remove(merchantId);
    }
}
