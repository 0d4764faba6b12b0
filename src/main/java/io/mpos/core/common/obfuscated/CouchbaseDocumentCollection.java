/*
 * Stores entities of one class as Couchbase Lite documents keyed by caller-given ids, converting
 * them to and from property maps with Jackson. Every write stamps an updatedAt time in
 * milliseconds. A view registered in the constructor indexes that time, and paging and page
 * deletion query the view newest first. Read and write failures are logged and rethrown as
 * StorageException with a matching error type. Single reads go through parseDocument; queries go
 * through runQuery and then parseDocuments.
 */
package io.mpos.core.common.obfuscated;

import com.couchbase.lite.CouchbaseLiteException;
import com.couchbase.lite.Database;
import com.couchbase.lite.Document;
import com.couchbase.lite.Query;
import com.couchbase.lite.QueryEnumerator;
import com.couchbase.lite.QueryRow;
import com.couchbase.lite.UnsavedRevision;
import com.couchbase.lite.View;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import io.mpos.core.common.obfuscated.StorageException.StorageErrorType;
import io.mpos.shared.helper.Log;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class CouchbaseDocumentCollection<T> implements Dao<T> {

    private final Database database;
    private final ObjectMapper objectMapper;
    private final Class<T> entityClass;

    public CouchbaseDocumentCollection(Database database, ObjectMapper objectMapper, Class<T> entityClass) {
        this.database = database;
        this.objectMapper = objectMapper;
        this.entityClass = entityClass;
        // The view must be registered before any query: getPage and deletePage fetch it with
        // getExistingView, which relies on this step having run on the same database. The map
        // version string is passed with it, so changing the map function needs a new version
        // string.
        View updatedAtView = this.database.getView("updatedAtView");
        updatedAtView.setMap((document, emitter) -> {
            Long updatedAt = (Long)document.get("updatedAt");
            // Documents without an updatedAt are left out of the view, so paging and deletePage
            // never see them, although getById and deleteById still can.
            if (updatedAt != null) {
                emitter.emit(updatedAt, null);
            }
        } , "1.0");
    }

    /**
     * Returns null instead of throwing when the stored map cannot be converted to the entity
     * class, so each caller chooses how to treat a bad document.
     */
    private ValueHolder<T> parseDocument(Document document) {
        Map<String, Object> documentPropertyMap = document.getCurrentRevision().getUserProperties();
        try {
            T value = objectMapper.convertValue(documentPropertyMap, entityClass);
            return new ValueHolder<>(value);
        } catch (IllegalArgumentException e) {
            Log.e("CouchbaseDbCollection", "Error parsing json " + e.getMessage());
            return null;
        }
    }

    /**
     * Entries for documents that fail to parse stay in the list as null, so a page can hold null
     * holders, and its size still matches the number of documents read.
     */
    private ResultList<T> parseDocuments(List<Document> documents) throws StorageException {
        List<ValueHolder<T>> parsedDocuments = new ArrayList<>();
        for (Document document : documents) {
            parsedDocuments.add(parseDocument(document));
        }
        return new ResultList<>(parsedDocuments);
    }

    /**
     * Collects the full document for each row so that the caller can parse its properties; the
     * rows themselves carry only the updatedAt key.
     */
    private List<Document> runQuery(Query query) throws StorageException {
        try {
            QueryEnumerator queryEnumerator = query.run();
            List<Document> documents = new ArrayList<>();
            for (QueryRow row : queryEnumerator) {
                documents.add(row.getDocument());
            }
            return documents;
        } catch (CouchbaseLiteException e) {
            Log.e("CouchbaseDbCollection", "Error reading documents: " + e.getMessage());
            throw new StorageException(StorageErrorType.READ_FAILED, "Read failed: " + e.getMessage());
        }
    }

    /**
     * Newest entries come first. page is passed straight to setSkip, so it counts documents and
     * not pages: page 20 with limit 10 skips the 20 newest and returns the next 10 at most.
     */
    @Override
    public ResultList<T> getPage(int page, int limit) throws StorageException {
        if (limit == 0) {
            throw new StorageException(StorageErrorType.INVALID_PARAMETER, "The limit cannot be 0");
        }
        // Compares the skip count with the total document count, so with 15 documents a page of 15
        // or more throws NOT_FOUND instead of returning an empty list.
        if (page >= database.getDocumentCount()) {
            throw new StorageException(StorageErrorType.NOT_FOUND, "No more transactions present");
        }
        View updatedAtView = database.getExistingView("updatedAtView");
        Query query = updatedAtView.createQuery();
        query.setAllDocsMode(Query.AllDocsMode.ALL_DOCS);
        query.setDescending(true);
        query.setLimit(limit);
        query.setSkip(page);
        List<Document> documents = runQuery(query);
        return parseDocuments(documents);
    }

    @Override
    public ResultList<T> getById(String id) throws StorageException {
        if (id == null) {
            throw new StorageException(StorageErrorType.INVALID_PARAMETER, "Identifier cannot be null");
        }
        Document document = database.getExistingDocument(id);
        if (document == null) {
            throw new StorageException(StorageErrorType.NOT_FOUND, "No record found for identifier");
        }
        ValueHolder<T> value = parseDocument(document);
        if (value == null) {
            throw new StorageException(StorageErrorType.READ_FAILED, "Read failed: Could not parse JSON");
        }
        return new ResultList<>(value);
    }

    @Override
    public void deleteAll() throws StorageException {
        try {
            database.delete();
        } catch (CouchbaseLiteException e) {
            Log.e("CouchbaseDbCollection", "Error deleting database: " + e.getMessage());
            throw new StorageException(StorageErrorType.DELETE_FAILED, "Delete failed: " + e.getMessage());
        }
    }

    @Override
    public void insert(String id, ValueHolder<T> element) throws StorageException {
        if (id == null) {
            throw new StorageException(StorageErrorType.INVALID_PARAMETER, "Identifier cannot be null");
        }
        // getDocument returns a document object even for an unused id; a current revision is what
        // shows the id is taken.
        Document document = database.getDocument(id);
        try {
            if (document.getCurrentRevision() != null) {
                // This IllegalStateException is not a CouchbaseLiteException, so it passes the
                // catch below and reaches the caller unchecked, not as a StorageException.
                throw new IllegalStateException("A database entry already exists");
            }
            UnsavedRevision newRevision = document.createRevision();
            TypeReference<Map<String, Object>> typeReference = new TypeReference<Map<String, Object>>() {
            };
            Map<String, Object> json = objectMapper.convertValue(element.getValue(), typeReference);
            // The updatedAt value is added to the converted map on every write, which keeps the
            // document in the view and moves it to the front of newest-first pages.
            json.put("updatedAt", new Date().getTime());
            newRevision.setUserProperties(json);
            newRevision.save();
        } catch (CouchbaseLiteException e) {
            Log.e("CouchbaseDbCollection", "Error creating database entry: " + e.getMessage());
            throw new StorageException(StorageErrorType.INSERT_FAILED, "Insert failed" + e.getMessage());
        }
    }

    @Override
    public void deletePage(int page, int limit) throws StorageException {
        View updatedAtView = database.getExistingView("updatedAtView");
        Query query = updatedAtView.createQuery();
        query.setAllDocsMode(Query.AllDocsMode.ALL_DOCS);
        query.setDescending(true);
        query.setLimit(limit);
        query.setSkip(page);
        List<Document> documents = runQuery(query);
        for (Document document : documents) {
            try {
                document.delete();
            } catch (CouchbaseLiteException e) {
                Log.e("CouchbaseDbCollection", "Error deleting documents: " + e.getMessage());
                throw new StorageException(StorageErrorType.DELETE_FAILED, "Delete failed: " + e.getMessage());
            }
        }
    }

    @Override
    public void deleteById(String id) throws StorageException {
        if (id == null) {
            throw new StorageException(StorageErrorType.INVALID_PARAMETER, "Identifier cannot be null");
        }
        Document document = database.getExistingDocument(id);
        if (document == null) {
            throw new StorageException(StorageErrorType.NOT_FOUND, "No record found for identifier");
        }
        try {
            document.delete();
        } catch (CouchbaseLiteException e) {
            Log.e("CouchbaseDbCollection", "Error deleting document: " + e.getMessage());
            throw new StorageException(StorageErrorType.DELETE_FAILED, "Delete failed: " + e.getMessage());
        }
    }

    @Override
    public void save(String id, ValueHolder<T> element) throws StorageException {
        if (id == null) {
            throw new StorageException(StorageErrorType.INVALID_PARAMETER, "Identifier cannot be null");
        }
        Document document = database.getDocument(id);
        try {
            UnsavedRevision newRevision = document.createRevision();
            TypeReference<Map<String, Object>> typeReference = new TypeReference<Map<String, Object>>() {
            };
            Map<String, Object> json = objectMapper.convertValue(element.getValue(), typeReference);
            json.put("updatedAt", new Date().getTime());
            newRevision.setUserProperties(json);
            newRevision.save();
        } catch (CouchbaseLiteException e) {
            Log.e("CouchbaseDbCollection", "Error creating database entry: " + e.getMessage());
            throw new StorageException(StorageErrorType.INSERT_FAILED, "Insert failed" + e.getMessage());
        }
    }

    @Override
    public void update(String id, ValueHolder<T> element) throws StorageException {
        if (id == null) {
            throw new StorageException(StorageErrorType.INVALID_PARAMETER, "Identifier cannot be null");
        }
        Document document = database.getExistingDocument(id);
        if (document == null) {
            throw new StorageException(StorageErrorType.NOT_FOUND, "No record found for identifier");
        }
        try {
            document.update(rev -> {
                TypeReference<Map<String, Object>> typeReference = new TypeReference<Map<String, Object>>() {
                };
                Map<String, Object> json = objectMapper.convertValue(element.getValue(), typeReference);
                json.put("updatedAt", new Date().getTime());
                rev.setProperties(json);
                return true;
            });
        } catch (CouchbaseLiteException e) {
            Log.e("CouchbaseDbCollection", "Error updating document: " + e.getMessage());
            throw new StorageException(StorageErrorType.UPDATE_FAILED, "Update failed: " + e.getMessage());
        }
    }
}
