package io.mpos.shared.concurrent;

import android.os.Handler;
import android.os.Looper;

/**
 * Helpers for work that crosses threads.
 */
public class ConcurrentHelper {

    /** Rethrows the error on the main thread, so that it reaches the app's uncaught exception handler. */
    public static void throwUncaughtExceptionOnMainThread(Throwable error) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error instanceof RuntimeException) {
                throw (RuntimeException) error;
            }
            throw new RuntimeException(error);
        });
    }
}
