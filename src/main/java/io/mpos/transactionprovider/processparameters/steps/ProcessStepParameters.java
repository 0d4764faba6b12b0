package io.mpos.transactionprovider.processparameters.steps;

/** One step run before the payment, e.g. asking for a tip. */
public interface ProcessStepParameters {
    enum Type {
        TIPPING
    }

    Type getType();
}
