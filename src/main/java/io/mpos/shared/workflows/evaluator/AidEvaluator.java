package io.mpos.shared.workflows.evaluator;

import io.mpos.shared.paymentdetails.DefaultApplicationInformation;

import java.util.List;

/** Orders or filters a card's EMV applications before selection. */
public interface AidEvaluator {
    List<DefaultApplicationInformation> evaluate(List<DefaultApplicationInformation> applications);
}
