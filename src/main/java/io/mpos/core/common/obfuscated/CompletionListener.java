package io.mpos.core.common.obfuscated;

/**
 * Receives a process step's result once the step has ended.
 */
public interface CompletionListener<T> {

    void completed(T result);
}
