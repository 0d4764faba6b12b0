/*
 * Builds the executor for one step's parameters. Only the TIPPING type is handled, and it yields a
 * TippingProcessStep using the shared DefaultTipValidator instance.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.transactionprovider.processparameters.steps.ProcessStepParameters;
import io.mpos.transactionprovider.processparameters.steps.tipping.TippingProcessStepParameters;

public class ProcessStepFactory {

    public ProcessStepExecutor createStep(ProcessStepParameters parameters) {
        if (parameters == null || parameters.getType() == null) {
            throw new IllegalArgumentException("Don't know how to build " + parameters);
        }
        // A null parameters object, a null type, any type other than TIPPING, or TIPPING with a
        // parameter object of another class all end in IllegalArgumentException.
        switch (parameters.getType()) {
            case TIPPING:
                if (!(parameters instanceof TippingProcessStepParameters)) {
                    throw new IllegalArgumentException("ParametersStep type doesn't correspond to its class");
                }
                TippingProcessStepParameters tippingProcessStepParameters = (TippingProcessStepParameters) parameters;
                return new TippingProcessStep(tippingProcessStepParameters.getParameters(), DefaultTipValidator.INSTANCE);

        }
        throw new IllegalArgumentException("Don't know how to build " + parameters);
    }
}
