/*
 * Shared base for process steps, holding the process context, a logger tagged with the given name
 * and a started flag that guards against double starts. Subclasses call start when they begin work
 * and teardown when they finish. teardown clears the flag, so the same instance may be started
 * again.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.errors.ErrorType;
import io.mpos.errors.MposRuntimeException;

public abstract class AbstractProcessStep implements ProcessStep {

    protected ProcessContext processContext;
    protected final TransactionLogger logger;
    protected boolean started;
    protected boolean finished;

    public AbstractProcessStep(String tag, ProcessContext processContext) {
        this.processContext = processContext;
        this.logger = new TransactionLogger(tag);
    }

    protected void teardown() {
        String.format("process step '%s' teardown ", this);
        this.started = false;
    }

    protected synchronized void start() {
        String.format("process step '%s' started", this.getClass().getSimpleName());
        if (this.started) {
            throw new MposRuntimeException(ErrorType.INTERNAL_INCONSISTENCY, String.format("Process step '%s' already started", this.getClass().getSimpleName()));
        }
        this.started = true;
    }
}
