/*
 * Hands out one shared in-memory Collection per data type key, creating it on the first request
 * and returning null for DTO classes that map to no type; each Collection turns values into JSON
 * maps when written, moves a rewritten id to the end, and reads pages backwards from that order,
 * with every public method synchronized on its Collection.
 */
package io.mpos.core.common.obfuscated;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import io.mpos.core.common.obfuscated.StorageException.StorageErrorType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Couchbase Lite's native storage engine (ForestDB), which no served package loads on
 * the JVM (see README). Same contract as CouchbaseDatabaseProvider/CouchbaseDocumentCollection: one
 * database per OfflineDataType, DTOs kept as JSON documents stamped with "updatedAt", pages newest
 * write first, the page argument being the number of documents skipped. Kept in memory for the
 * life of this provider.
 */
public class MemoryDatabaseProvider implements DaoFactory {

    private final Map<String, Collection<?>> databases = new HashMap<>();

    @Override
    public synchronized <T> Dao<T> getCollection(Class<T> dtoClass) {
        OfflineDataType type = OfflineDataType.fromDtoClass(dtoClass);
        if (type == null) {
            return null;
        }
        @SuppressWarnings("unchecked")
        Collection<T> collection = (Collection<T>) databases.computeIfAbsent(type.getKey(), key -> new Collection<>(dtoClass));
        return collection;
    }

    static class Collection<T> implements Dao<T> {
        private final ObjectMapper objectMapper = new ObjectMapper();
        private final Class<T> entityClass;
        /** Documents in write order: a write moves its document to the end. */
        private final LinkedHashMap<String, Map<String, Object>> documents = new LinkedHashMap<>();

        Collection(Class<T> entityClass) {
            this.entityClass = entityClass;
        }

        private void write(String id, ValueHolder<T> element) {
            Map<String, Object> json = objectMapper.convertValue(element.getValue(), new TypeReference<Map<String, Object>>() {
            });
            json.put("updatedAt", System.currentTimeMillis());
            documents.remove(id);
            documents.put(id, json);
        }

        private static void requireId(String id) throws StorageException {
            if (id == null) {
                throw new StorageException(StorageErrorType.INVALID_PARAMETER, "Identifier cannot be null");
            }
        }

        /** The ids of a page, newest write first. */
        private List<String> pageIds(int page, int limit) {
            List<String> ids = new ArrayList<>(documents.keySet());
            List<String> newestFirst = new ArrayList<>();
            for (int i = ids.size() - 1 - page; i >= 0 && newestFirst.size() < limit; i--) {
                newestFirst.add(ids.get(i));
            }
            return newestFirst;
        }

        private ValueHolder<T> parse(Map<String, Object> json) {
            Map<String, Object> properties = new HashMap<>(json);
            properties.remove("updatedAt");
            return new ValueHolder<>(objectMapper.convertValue(properties, entityClass));
        }

        @Override
        public synchronized ResultList<T> getPage(int page, int limit) throws StorageException {
            if (limit == 0) {
                throw new StorageException(StorageErrorType.INVALID_PARAMETER, "The limit cannot be 0");
            }
            if (page >= documents.size()) {
                throw new StorageException(StorageErrorType.NOT_FOUND, "No more transactions present");
            }
            List<ValueHolder<T>> items = new ArrayList<>();
            for (String id : pageIds(page, limit)) {
                items.add(parse(documents.get(id)));
            }
            return new ResultList<>(items);
        }

        @Override
        public synchronized ResultList<T> getById(String id) throws StorageException {
            requireId(id);
            Map<String, Object> json = documents.get(id);
            if (json == null) {
                throw new StorageException(StorageErrorType.NOT_FOUND, "No record found for identifier");
            }
            return new ResultList<>(parse(json));
        }

        @Override
        public synchronized void deleteAll() {
            documents.clear();
        }

        @Override
        public synchronized void insert(String id, ValueHolder<T> element) throws StorageException {
            requireId(id);
            if (documents.containsKey(id)) {
                throw new IllegalStateException("A database entry already exists");
            }
            write(id, element);
        }

        @Override
        public synchronized void deletePage(int page, int limit) {
            for (String id : pageIds(page, limit)) {
                documents.remove(id);
            }
        }

        @Override
        public synchronized void deleteById(String id) throws StorageException {
            requireId(id);
            if (documents.remove(id) == null) {
                throw new StorageException(StorageErrorType.NOT_FOUND, "No record found for identifier");
            }
        }

        @Override
        public synchronized void save(String id, ValueHolder<T> element) throws StorageException {
            requireId(id);
            write(id, element);
        }

        @Override
        public synchronized void update(String id, ValueHolder<T> element) throws StorageException {
            requireId(id);
            if (!documents.containsKey(id)) {
                throw new StorageException(StorageErrorType.NOT_FOUND, "No record found for identifier");
            }
            write(id, element);
        }
    }
}
