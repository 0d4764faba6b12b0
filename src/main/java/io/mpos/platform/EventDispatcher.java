package io.mpos.platform;

/**
 * Runs callbacks to the app on the thread the app expects them on.
 */
public interface EventDispatcher {
    void fire(Runnable runnable);
}
