/*
 * Wraps a Couchbase Lite context for offline storage, passing most calls to the wrapped context.
 * It changes two things: files go under a folder per provider mode and merchant, and network
 * status is always reported as offline.
 */
package io.mpos.core.common.obfuscated;

import com.couchbase.lite.Context;
import com.couchbase.lite.NetworkReachabilityManager;
import com.couchbase.lite.storage.SQLiteStorageEngineFactory;

import io.mpos.provider.ProviderOptions;

import java.io.File;

public class OfflineContext implements Context {

    private final Context delegate;
    private final ProviderOptions providerOptions;

    public OfflineContext(Context delegate, ProviderOptions providerOptions) {
        this.delegate = delegate;
        this.providerOptions = providerOptions;
    }

    @Override
    public File getFilesDir() {
        // For mode TEST and merchant m1 the result is <files dir>/offline/TEST/m1, so data for
        // different modes and merchants is kept apart.
        String dir = delegate.getFilesDir().getPath();

        // We use a separate directory to store the offline transactions
        return new File(dir, "offline" + File.separator + providerOptions.getProviderMode().name() + File.separator + providerOptions.getMerchantIdentifier());
     }

    @Override
    public NetworkReachabilityManager getNetworkReachabilityManager() {
        // The offline provider disregards any online status
        return new OfflineReachabilityManager();
    }

    @Override
    public SQLiteStorageEngineFactory getSQLiteStorageEngineFactory() {
        return delegate.getSQLiteStorageEngineFactory();
    }

    @Override
    public File getTempDir() {
        return delegate.getTempDir();
    }

    @Override
    public String getUserAgent() {
        return delegate.getUserAgent();
    }

    @Override
    public void setNetworkReachabilityManager(NetworkReachabilityManager networkReachabilityManager) {
        delegate.setNetworkReachabilityManager(networkReachabilityManager);
    }

    /**
     * Always offline, and its listening methods do nothing, so no network changes are ever watched
     * or reported.
     */
    private class OfflineReachabilityManager extends NetworkReachabilityManager {

        @Override
        public boolean isOnline() {
            return false;
        }

        @Override
        public void startListening() {

        }

        @Override
        public void stopListening() {

        }
    }
}
