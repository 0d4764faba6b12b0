package io.mpos.core.common.obfuscated;

import java.util.concurrent.Semaphore;

/**
 * Lets one offline worker at a time read or change the stored offline transactions, so a read that
 * a later write depends on sees the store as it is.
 */
public class DataAccess {
    private final Semaphore permit = new Semaphore(1);

    public void acquire() {
        permit.acquireUninterruptibly();
    }

    public void release() {
        permit.release();
    }
}
