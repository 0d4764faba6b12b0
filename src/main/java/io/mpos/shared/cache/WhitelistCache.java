package io.mpos.shared.cache;

import io.mpos.shared.processors.payworks.services.response.dto.BackendWhitelistReaderDTO;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The reader whitelist the backend last sent, per merchant. The backend processor fills it when it
 * initializes with an accessory or a terminal; a finished update drops the merchant's entry,
 * because the reader's versions have changed.
 */
public class WhitelistCache {
    private final Map<String, List<BackendWhitelistReaderDTO>> readers = new ConcurrentHashMap<>();

    public void put(String merchantIdentifier, List<BackendWhitelistReaderDTO> whitelistReaders) {
        readers.put(merchantIdentifier, whitelistReaders);
    }

    public void clear(String merchantIdentifier) {
        readers.remove(merchantIdentifier);
    }
}
