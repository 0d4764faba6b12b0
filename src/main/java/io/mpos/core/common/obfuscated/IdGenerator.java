package io.mpos.core.common.obfuscated;

import java.util.UUID;

/**
 * Gives keys for records that have no identifier of their own.
 */
public class IdGenerator {
    public String nextId() {
        return UUID.randomUUID().toString();
    }
}
