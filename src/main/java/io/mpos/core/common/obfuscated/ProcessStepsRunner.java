/*
 * Runs a set of process steps one after another, creating each executor from its parameters only
 * when the previous step has succeeded. The first failure stops the run and goes to the listener's
 * onFailed. Exhausting the iterator calls onCompleted. currentStep holds the step in flight so
 * that cancel can reach it.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.errors.MposError;
import io.mpos.shared.communicationmodules.SuccessFailureListener;
import io.mpos.transactionprovider.processparameters.steps.ProcessStepParameters;

import java.util.Iterator;
import java.util.Set;

public class ProcessStepsRunner {

    private ProcessStepFactory stepFactory;
    private ProcessStepsListener listener;
    private TransactionProcessState context;
    private ProcessStepExecutor currentStep;

    public ProcessStepsRunner(ProcessStepFactory stepFactory, ProcessStepsListener listener, TransactionProcessState context) {
        this.stepFactory = stepFactory;
        this.listener = listener;
        this.context = context;
    }

    private void runNext(final Iterator<ProcessStepParameters> stepIterator) {
        // Each success re-enters runNext, so steps that succeed synchronously nest one call level
        // per step. An empty set completes at once.
        if (stepIterator.hasNext()) {

            final SuccessFailureListener currentStepListener = new SuccessFailureListener() {
                @Override
                public void onFailure(MposError error) {
                    listener.onFailed(error);
                }

                @Override
                public void onSuccess(Object o) {
                    runNext(stepIterator);
                }
            };

            ProcessStepParameters stepParams = stepIterator.next();

            currentStep = stepFactory.createStep(stepParams);
            currentStep.execute(context, currentStepListener);
        } else {
            listener.onCompleted();
        }
    }

    public void cancel() {
        ProcessStepExecutor step = this.currentStep;
        if (step != null) {
            step.cancel();
        }
    }

    /**
     * Steps run in the Set's iteration order, which depends on the Set implementation passed in.
     */
    public void run(Set<ProcessStepParameters> steps) {
        runNext(steps.iterator());
    }
}
