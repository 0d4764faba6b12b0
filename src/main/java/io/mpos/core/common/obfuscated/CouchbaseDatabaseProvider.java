/*
 * Hands out typed data-access objects backed by Couchbase Lite databases, one database per offline
 * data type. The DTO class is mapped to an offline data type, whose key names the database to open
 * or create. The database is wrapped in a document collection with its own Jackson mapper. One
 * Manager is shared by all databases and created on first use.
 */
package io.mpos.core.common.obfuscated;

import com.couchbase.lite.Context;
import com.couchbase.lite.CouchbaseLiteException;
import com.couchbase.lite.Database;
import com.couchbase.lite.DatabaseOptions;
import com.couchbase.lite.Manager;
import com.fasterxml.jackson.databind.ObjectMapper;

import io.mpos.errors.ErrorType;
import io.mpos.errors.MposRuntimeException;

import java.io.IOException;

public class CouchbaseDatabaseProvider implements DaoFactory {

    private final Context context;

    /**
     * Stays null until getManager first runs; it is not created in the constructor, so a missing
     * native library or storage failure surfaces only when a collection is first requested.
     */
    private Manager manager;

    public CouchbaseDatabaseProvider(Context context) {
        this.context = context;
    }

    @Override
    public <T> Dao<T> getCollection(Class<T> dtoClass) throws MposRuntimeException {
        // Classes with no matching offline data type get null rather than an exception, so callers
        // must check the result.
        OfflineDataType type = OfflineDataType.fromDtoClass(dtoClass);
        if (type != null) {
            Database db = openDatabase(type.getKey());
            return new CouchbaseDocumentCollection<>(db, new ObjectMapper(), dtoClass);
        } else {
            return null;
        }
    }

    private Database openDatabase(String key) {
        try {
            DatabaseOptions options = new DatabaseOptions();
            // Creation is on, so the first request for a key creates its database on disk; later
            // requests reopen the same one.
            options.setCreate(true);
            options.setStorageType("ForestDB");

            Database database = getManager().openDatabase(key, options);
            return database;
        } catch (CouchbaseLiteException | UnsatisfiedLinkError e) {
            throw new MposRuntimeException(ErrorType.INTERNAL_INCONSISTENCY,
                    "Cannot creating/getting database collection: " + e.getMessage());
        }
    }

    /**
     * Not synchronized, so two threads calling on first use could each build a Manager.
     */
    private Manager getManager() {
        // manager is lazy initialized
        if (manager == null) {
            try {
                manager = new Manager(context, Manager.DEFAULT_OPTIONS);
            } catch (IOException | UnsatisfiedLinkError e) {
                throw new MposRuntimeException(ErrorType.INTERNAL_INCONSISTENCY,
                        "Cannot create storage for offline transactions" + e.getMessage());
            }
        }
        return manager;
    }

}
