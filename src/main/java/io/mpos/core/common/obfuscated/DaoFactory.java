package io.mpos.core.common.obfuscated;

import io.mpos.errors.MposRuntimeException;

/**
 * Opens the store for one kind of DTO.
 */
public interface DaoFactory {
    <T> Dao<T> getCollection(Class<T> dtoClass) throws MposRuntimeException;
}
