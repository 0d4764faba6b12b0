package io.mpos.accessories.miura.obfuscated;

/**
 * One reader interaction that runs until it reports to its listener.
 */
public interface ComponentTask {
    void start();

    void abort();

    boolean isBusy();
}
