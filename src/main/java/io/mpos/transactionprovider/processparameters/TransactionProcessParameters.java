/*
 * Holds an ordered, duplicate-free set of process steps, built only through Builder. build copies
 * the builder's set into a fresh LinkedHashSet and wraps it unmodifiable. Later addStep calls on
 * the same builder therefore do not change parameters already built.
 */
package io.mpos.transactionprovider.processparameters;

import io.mpos.transactionprovider.processparameters.steps.ProcessStepParameters;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/** How a transaction process runs: the steps before the payment, in the order added. */
public class TransactionProcessParameters {
    private final Set<ProcessStepParameters> steps;

    private TransactionProcessParameters(Set<ProcessStepParameters> steps) {
        this.steps = steps;
    }

    public Set<ProcessStepParameters> getSteps() {
        return steps;
    }

    public static class Builder {
        private final Set<ProcessStepParameters> steps = new LinkedHashSet<>();

        public Builder addStep(ProcessStepParameters step) {
            // A step equal to one already added is ignored and keeps its first position.
            steps.add(step);
            return this;
        }

        public TransactionProcessParameters build() {
            return new TransactionProcessParameters(Collections.unmodifiableSet(new LinkedHashSet<>(steps)));
        }
    }
}
