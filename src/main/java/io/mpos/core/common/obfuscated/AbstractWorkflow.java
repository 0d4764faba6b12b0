package io.mpos.core.common.obfuscated;

import io.mpos.shared.helper.Profiler;

/**
 * Common base of the workflows: holds the factory that builds their fragments and the profiler
 * that measures them.
 */
public abstract class AbstractWorkflow {

    protected TransactionFlowFactory fragmentFactory;
    private final Profiler profiler;

    public AbstractWorkflow(TransactionFlowFactory fragmentFactory, Profiler profiler) {
        this.fragmentFactory = fragmentFactory;
        this.profiler = profiler;
    }

    public TransactionFlowFactory getFragmentFactory() {
        return fragmentFactory;
    }

    public Profiler getProfiler() {
        return profiler;
    }
}
