package io.mpos.core.common.obfuscated;

/**
 * A store of DTOs keyed by identifier. Pages are ordered newest write first; page is the number
 * of entries skipped.
 */
public interface Dao<T> {
    ResultList<T> getPage(int page, int limit) throws StorageException;

    ResultList<T> getById(String id) throws StorageException;

    void deleteAll() throws StorageException;

    void insert(String id, ValueHolder<T> element) throws StorageException;

    void deletePage(int page, int limit) throws StorageException;

    void deleteById(String id) throws StorageException;

    void save(String id, ValueHolder<T> element) throws StorageException;

    void update(String id, ValueHolder<T> element) throws StorageException;
}
