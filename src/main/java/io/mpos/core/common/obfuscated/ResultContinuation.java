package io.mpos.core.common.obfuscated;

import bolts.Continuation;

import io.mpos.shared.errors.DefaultMposError;
import io.mpos.shared.helper.Log;

/**
 * Ends a background task: a task that faulted or was cancelled is reported to the callback as a
 * failure; a task that completed has already reported.
 */
public class ResultContinuation {

    public static <T> Continuation<T, Void> create(String label, ResultCallback<?> callback) {
        return task -> {
            if (task.isFaulted()) {
                Log.e("ResultContinuation", label + " failed: " + task.getError());
                callback.onFailure(new DefaultMposError(task.getError()));
            } else if (task.isCancelled()) {
                callback.onFailure(new DefaultMposError(new java.util.concurrent.CancellationException(label + " cancelled")));
            }
            return null;
        };
    }
}
