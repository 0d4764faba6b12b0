/*
 * Checks which refund workflow RefundWorkflowDelegator picks from the charge's payment details
 * source and the enabled processing features. The helper builds a 10 EUR refund transaction with
 * the given source and wraps the features in a processing options container. It then hands the
 * delegator one factory per workflow, and each factory throws Chosen carrying a label. So the
 * constructor's choice comes back as an exception message before any workflow runs, and each test
 * compares that label for one mix of source and features.
 */
package com.garrotra.epos_2021;

import static org.junit.Assert.assertEquals;

import io.mpos.core.common.obfuscated.RefundWorkflowDelegator;
import io.mpos.paymentdetails.PaymentDetailsSource;
import io.mpos.shared.paymentdetails.DefaultPaymentDetails;
import io.mpos.shared.provider.ProcessingOptions;
import io.mpos.shared.provider.ProcessingOptions.Feature;
import io.mpos.shared.provider.ProcessingOptionsContainer;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.transactions.Currency;
import io.mpos.transactions.TransactionType;
import java.math.BigDecimal;
import java.util.EnumSet;
import java.util.List;
import org.junit.Test;

/** The refund workflow RefundWorkflowDelegator picks for the charge's entry and the processing options. */
public class SdkRefundChoiceTest {
    /**
     * Thrown by every workflow factory in this file to carry its label out of the delegator's
     * constructor; being unchecked, it passes through the lambdas without being declared.
     */
    static class Chosen extends RuntimeException {
        Chosen(String workflow) { super(workflow); }
    }

    /** Each workflow source answers by naming itself, so the choice is read off without running it. */
    static String chosen(PaymentDetailsSource source, Feature... features) {
        DefaultTransaction transaction = new DefaultTransaction(new BigDecimal("10.00"), Currency.EUR, TransactionType.REFUND);
        DefaultPaymentDetails details = new DefaultPaymentDetails();
        details.setSource(source);
        transaction.setPaymentDetails(details);
        // Behaviors are always empty here. EnumSet.copyOf rejects an empty plain collection, so
        // calling chosen with no features takes EnumSet.noneOf instead.
        ProcessingOptionsContainer options = new ProcessingOptionsContainer(EnumSet.noneOf(ProcessingOptions.Behavior.class),
                features.length == 0 ? EnumSet.noneOf(Feature.class) : EnumSet.copyOf(List.of(features)));
        try {
            new RefundWorkflowDelegator(transaction, () -> options,
                    () -> { throw new Chosen("quick chip"); },
                    recorder -> { throw new Chosen("full EMV"); },
                    () -> { throw new Chosen("US magstripe"); },
                    wrapper -> { throw new Chosen("magstripe"); },
                    (interfaces, quickChip) -> { throw new Chosen("card again on " + interfaces); });
        } catch (Chosen c) {
            return c.getMessage();
        }
        // Reached only if the delegator's constructor returns without calling any factory; the
        // caller then gets null.
        return null;
    }

    @Test
    public void chipRefundQuickChipBeforeFullEmvElseCardAgain() {
        assertEquals("quick chip", chosen(PaymentDetailsSource.ICC, Feature.QUICK_CHIP_REFUND, Feature.FULL_EMV_REFUND));
        assertEquals("full EMV", chosen(PaymentDetailsSource.ICC, Feature.FULL_EMV_REFUND));
        // With neither refund feature, the chip source falls to the card-again factory, whose
        // label shows the interface set it was handed.
        assertEquals("card again on [ICC]", chosen(PaymentDetailsSource.ICC));
    }

    @Test
    public void swipesAndFallbacksTakeTheMagstripeRefund() {
        assertEquals("magstripe", chosen(PaymentDetailsSource.MAGNETIC_STRIPE_FALLBACK, Feature.QUICK_CHIP_REFUND));
        assertEquals("US magstripe", chosen(PaymentDetailsSource.MAGNETIC_STRIPE, Feature.US_MAGSTRIPE));
    }

    @Test
    public void contactlessReadsAgainOnEveryInterface() {
        assertEquals("card again on [ICC, MAGSTRIPE, NFC]", chosen(PaymentDetailsSource.NFC_MAGSTRIPE, Feature.QUICK_CHIP_REFUND));
    }

    @Test(expected = IllegalStateException.class)
    public void keyedEntryHasNoRefundWorkflow() {
        // A keyed source matches no factory; the delegator throws IllegalStateException, which
        // chosen does not catch because it only catches Chosen.
        chosen(PaymentDetailsSource.MANUAL);
    }
}
