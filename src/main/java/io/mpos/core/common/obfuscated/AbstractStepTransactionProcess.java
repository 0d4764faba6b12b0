/*
 * Runs a transaction process as a series of steps, with at most one step attached at a time in
 * currentStep. Abort queries and requests go to that step only when it implements Abortable. start
 * may succeed once per reset.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.errors.ErrorType;
import io.mpos.errors.MposRuntimeException;
import io.mpos.transactionprovider.StartableTransactionProcess;

public abstract class AbstractStepTransactionProcess implements Abortable, StartableTransactionProcess {

    protected final TransactionLogger log;
    /**
     * Set by start and cleared only by reset, so a second start throws until reset is called.
     */
    protected boolean started;
    protected ProcessStep currentStep;

    public AbstractStepTransactionProcess(String className) {
        log = new TransactionLogger(className);
    }

    protected void reset() {
        currentStep = null;
        started = false;
    }

    protected void attachStep(ProcessStep step) {
        log.info(String.format("attach step '%s'", step));
        currentStep = step;
    }

    protected void detachStep() {
        log.info(String.format("detach step '%s'", currentStep));
        currentStep = null;
    }

    @Override
    public boolean canBeAborted() {
        // The field is copied to a local so the type check and the call use the same step even if
        // detachStep clears it in between. With no step attached the answer is false.
        ProcessStep step = currentStep;
        if (step instanceof Abortable) {
            return ((Abortable) step).canBeAborted();
        }
        return false;
    }

    @Override
    public boolean requestAbort() {
        ProcessStep step = currentStep;
        if (step instanceof Abortable) {
            return ((Abortable) step).requestAbort();
        }
        return false;
    }

    @Override
    public synchronized void start() {
        if (started) {
            throw new MposRuntimeException(ErrorType.INTERNAL_INCONSISTENCY,
                    String.format("Process step '%s' already started", getClass().getSimpleName()));
        }

        started = true;
    }
}
