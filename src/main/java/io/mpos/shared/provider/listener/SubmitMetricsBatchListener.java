package io.mpos.shared.provider.listener;

import io.mpos.errors.MposError;

/** The stored metrics were all submitted (error null), or why submitting stopped. */
public interface SubmitMetricsBatchListener {
    void onSubmitMetricsBatchCompleted(MposError error);
}
