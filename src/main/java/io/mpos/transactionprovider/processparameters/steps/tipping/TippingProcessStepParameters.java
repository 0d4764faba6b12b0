package io.mpos.transactionprovider.processparameters.steps.tipping;

import io.mpos.transactionprovider.processparameters.steps.ProcessStepParameters;

/** Ask the shopper for a tip on the reader before the payment. */
public class TippingProcessStepParameters implements ProcessStepParameters {
    private final TippingParameters parameters;

    public TippingProcessStepParameters(TippingParameters parameters) {
        this.parameters = parameters;
    }

    public TippingParameters getParameters() {
        return parameters;
    }

    @Override
    public Type getType() {
        return Type.TIPPING;
    }
}
