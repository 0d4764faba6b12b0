/*
 * Runs a tipping step on a MockPaymentAccessory without a transaction process, then checks how the
 * tip changes the charge parameters and what DefaultTipValidator accepts. runTipping builds a
 * ProcessStepsRunner with a listener that counts down a latch on completion or on failure. It also
 * gives the runner a minimal TransactionProcessState that hands over the parameters and reader and
 * records each state detail in steps. The step changes the very DefaultTransactionParameters the
 * test passed in, so the tests read the new amount and included tip from that object. The shared
 * MockConfiguration decides whether the mock reader enters a tip.
 */
package com.garrotra.epos_2021;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import io.mpos.accessories.Accessory;
import io.mpos.core.common.obfuscated.DefaultTipValidator;
import io.mpos.core.common.obfuscated.ProcessStepFactory;
import io.mpos.core.common.obfuscated.ProcessStepsListener;
import io.mpos.core.common.obfuscated.ProcessStepsRunner;
import io.mpos.core.common.obfuscated.TransactionProcessState;
import io.mpos.errors.MposError;
import io.mpos.mock.MockConfiguration;
import io.mpos.mock.MockDelay;
import io.mpos.mock.MockPaymentAccessory;
import io.mpos.transactionprovider.TransactionProcessDetailsStateDetails;
import io.mpos.transactionprovider.processparameters.TransactionProcessParameters;
import io.mpos.transactionprovider.processparameters.steps.tipping.TippingParameters;
import io.mpos.transactionprovider.processparameters.steps.tipping.TippingProcessStepParameters;
import io.mpos.transactions.Currency;
import io.mpos.transactions.TransactionType;
import io.mpos.transactions.parameters.DefaultTransactionParameters;
import io.mpos.transactions.parameters.TransactionParameters;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Test;

/** A tip asked on the reader before the payment is added to the amount; the tip validator's rules. */
public class SdkTippingTest {
    /**
     * Shared with the reader; noTipLeavesTheAmountAndATipAboveTheMaximumFails changes its tipping
     * behavior between two runs.
     */
    private final MockConfiguration configuration = new MockConfiguration();
    private final MockPaymentAccessory reader = new MockPaymentAccessory(configuration, new MockDelay(1, 1), Locale.UK);
    /**
     * State details in the order the steps report them, kept across every run within one test.
     */
    private final List<Object> steps = new ArrayList<>();

    private DefaultTransactionParameters charge(String amount) {
        return new DefaultTransactionParameters(TransactionType.CHARGE, new BigDecimal(amount), Currency.EUR);
    }

    /** Runs the preparation steps as a process does; returns the error, or null when all went through. */
    private MposError runTipping(DefaultTransactionParameters parameters, TippingParameters tipping) throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        // A one-slot array lets the listener pass the error out; it stays null when the steps
        // complete.
        MposError[] failure = new MposError[1];
        ProcessStepsRunner runner = new ProcessStepsRunner(new ProcessStepFactory(), new ProcessStepsListener() {
            @Override public void onCompleted() { done.countDown(); }
            @Override public void onFailed(MposError error) { failure[0] = error; done.countDown(); }
        }, new TransactionProcessState() {
            @Override public String getIdentifier() { return null; }
            @Override public void setStateDetails(TransactionProcessDetailsStateDetails details) { steps.add(details); }
            @Override public TransactionParameters getTransactionParameters() { return parameters; }
            @Override public Accessory getAccessory() { return reader; }
        });
        // Only the tipping step is added, and the latch is counted down by both completion and
        // failure.
        runner.run(new TransactionProcessParameters.Builder().addStep(new TippingProcessStepParameters(tipping)).build().getSteps());
        // Fails the test if neither callback arrives within 5 seconds.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        return failure[0];
    }

    private static TippingParameters.BasicTippingParameters.Normal normal(String suggested, String max) {
        // Only suggested and max vary in these tests; each becomes null when not given.
        return new TippingParameters.BasicTippingParameters.Normal(false, false, null, null,
                suggested == null ? null : new BigDecimal(suggested), max == null ? null : new BigDecimal(max));
    }

    @Test
    public void tipEnteredOnTheReaderIsAddedToTheAmount() throws Exception {
        DefaultTransactionParameters parameters = charge("20.00");
        // With a 3.00 suggestion and no maximum, the reader's tip is added: 20.00 plus 3.00 gives
        // 23.00, with 3.00 recorded as the included tip.
        assertEquals(null, runTipping(parameters, normal("3.00", null)));
        assertEquals(new BigDecimal("23.00"), parameters.getAmount());
        assertEquals(new BigDecimal("3.00"), parameters.getIncludedTipAmount());
        // The step reports exactly one state, asking for the tip.
        assertEquals(List.of(TransactionProcessDetailsStateDetails.PREPARING_TRANSACTION_ASKING_FOR_TIP), steps);
    }

    @Test
    public void noTipLeavesTheAmountAndATipAboveTheMaximumFails() throws Exception {
        // With NO_TIP the step still completes without an error and the amount stays at 20.00.
        configuration.setTippingAccessoryComponentBehavior(MockConfiguration.TippingAccessoryComponentBehavior.NO_TIP);
        DefaultTransactionParameters parameters = charge("20.00");
        assertEquals(null, runTipping(parameters, normal("3.00", null)));
        assertEquals(new BigDecimal("20.00"), parameters.getAmount());

        configuration.setTippingAccessoryComponentBehavior(MockConfiguration.TippingAccessoryComponentBehavior.ENTERED);
        // A 4.00 maximum below the 5.00 suggestion makes the step fail with PARAMETER_INVALID, and
        // the amount is left at 20.00.
        MposError error = runTipping(parameters, normal("5.00", "4.00"));
        assertEquals(io.mpos.errors.ErrorType.PARAMETER_INVALID, error.getErrorType());
        assertEquals(new BigDecimal("20.00"), parameters.getAmount());
    }

    @Test
    public void tipValidatorRules() {
        TransactionParameters twenty = charge("20.00");
        // With 10 and 15 on a 20.00 charge: 10 % is 2.00 and 15 % is 3.00, so 2.00 and 3.00 pass
        // while 3.01 fails.
        TippingParameters percentage = new TippingParameters.Percentage(new BigDecimal("10"), new BigDecimal("15"));
        assertTrue(DefaultTipValidator.INSTANCE.isTippingAllowed(new BigDecimal("2.00"), percentage, twenty, () -> 2));
        assertTrue(DefaultTipValidator.INSTANCE.isTippingAllowed(new BigDecimal("3.00"), percentage, twenty, () -> 2));
        assertFalse(DefaultTipValidator.INSTANCE.isTippingAllowed(new BigDecimal("3.01"), percentage, twenty, () -> 2));
        // Total takes the new total: 25.00 on a 20.00 charge passes, while 19.00, below the
        // charge, fails.
        TippingParameters total = new TippingParameters.BasicTippingParameters.Total(false, false, false, null, null, null, new BigDecimal("5"));
        assertTrue(DefaultTipValidator.INSTANCE.isTippingAllowed(new BigDecimal("25.00"), total, twenty, () -> 2));
        assertFalse(DefaultTipValidator.INSTANCE.isTippingAllowed(new BigDecimal("19.00"), total, twenty, () -> 2));
        // 1.005 has three decimal places and fails even with no suggestion or maximum set; a
        // negative tip fails against a fixed 10.
        assertFalse(DefaultTipValidator.INSTANCE.isTippingAllowed(new BigDecimal("1.005"), normal(null, null), twenty, () -> 2));
        assertFalse(DefaultTipValidator.INSTANCE.isTippingAllowed(new BigDecimal("-1"), new TippingParameters.Fixed(BigDecimal.TEN), twenty, () -> 2));
    }
}
