/*
 * Checks the card workflows' decision rules directly, without a reader or server, under the plain
 * JUnit runner. Small helpers shape inputs and outputs: dispatched runs an outcome through
 * dispatchOutcome and records which listener calls happened, aids flattens applications to a
 * comma-joined identifier string so order and count show in one value, and chipData parses a hex
 * TLV string into ARQC data on fresh payment details. The tests cover outcome dispatch, mapping of
 * ErrorType to status code, AID filtering, shopper language choice and currency resolution.
 */
package com.garrotra.epos_2021;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import io.mpos.core.common.obfuscated.AidConstraintEvaluator;
import io.mpos.core.common.obfuscated.AidConstraints;
import io.mpos.core.common.obfuscated.AidEvaluatorFactory;
import io.mpos.core.common.obfuscated.CurrencyResolver;
import io.mpos.core.common.obfuscated.ErrorStatusMapper;
import io.mpos.core.common.obfuscated.LanguageEvaluatorFactory;
import io.mpos.core.common.obfuscated.PassThroughAidEvaluator;
import io.mpos.core.common.obfuscated.PaymentCurrencyResolver;
import io.mpos.core.common.obfuscated.WorkflowFragmentListener;
import io.mpos.core.common.obfuscated.WorkflowOutcome;
import io.mpos.core.common.obfuscated.WorkflowOutcomeDispatchKt;
import io.mpos.errors.ErrorType;
import io.mpos.shared.CommonResult;
import io.mpos.shared.paymentdetails.DefaultApplicationInformation;
import io.mpos.shared.paymentdetails.DefaultPaymentDetails;
import io.mpos.shared.paymentdetails.PaymentDetailsIccWrapper;
import io.mpos.shared.provider.ProcessingOptions;
import io.mpos.shared.provider.ProcessingOptionsContainer;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.specs.bertlv.TLVHelper;
import io.mpos.specs.helper.ByteHelper;
import io.mpos.transactions.Currency;
import io.mpos.transactions.TransactionStatusDetailsCodes;
import io.mpos.transactions.TransactionType;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;

/** The rules of the card workflows: outcome reading, error codes, AID and language choice, currencies. */
public class SdkCardPaymentRulesTest {

    /** Which listener call an outcome of a workflow fragment reaches. */
    static String dispatched(WorkflowOutcome outcome) throws InterruptedException {
        // Calls are recorded in order and joined with commas, so no call gives an empty string and
        // a doubled call shows as two names.
        List<String> calls = new ArrayList<>();
        WorkflowFragmentListener listener = new WorkflowFragmentListener() {
            @Override public void onApproved() { calls.add("approved"); }
            @Override public void onPending() { calls.add("pending"); }
            @Override public void onDeclined() { calls.add("declined"); }
        };
        // dispatchOutcome is a suspending function, run here to completion on the test thread with
        // the outcome wrapped as a success result.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                WorkflowOutcomeDispatchKt.dispatchOutcome(listener, new CommonResult.Success<>(outcome), continuation));
        return String.join(",", calls);
    }

    @Test
    public void executeOutcomesReachTheirListenerCalls() throws Exception {
        // The execute step maps APPROVED, PENDING and DECLINED to the outcomes of those names.
        assertEquals("approved", dispatched(WorkflowOutcome.Approved.INSTANCE));
        assertEquals("pending", dispatched(WorkflowOutcome.Pending.INSTANCE));
        assertEquals("declined", dispatched(WorkflowOutcome.Declined.INSTANCE));
    }

    @Test
    public void serverErrorsMapToStatusCodes() {
        // SERVER_TIMEOUT maps to its own code, while ACCESSORY_ERROR yields the
        // ERROR_TERMINAL_ERROR passed in as the second argument.
        assertEquals(TransactionStatusDetailsCodes.ERROR_SERVER_TIMEOUT, ErrorStatusMapper.mapStatusCode(ErrorType.SERVER_TIMEOUT, TransactionStatusDetailsCodes.ERROR_TERMINAL_ERROR));
        assertEquals(TransactionStatusDetailsCodes.ERROR_TERMINAL_ERROR, ErrorStatusMapper.mapStatusCode(ErrorType.ACCESSORY_ERROR, TransactionStatusDetailsCodes.ERROR_TERMINAL_ERROR));
        assertTrue(ErrorStatusMapper.isServerFailure(ErrorType.TRANSACTION_VOID_INCONCLUSIVE));
        assertFalse(ErrorStatusMapper.isTransientError(ErrorType.SERVER_ERROR));
    }

    static String aids(List<DefaultApplicationInformation> applications) {
        return applications.stream().map(DefaultApplicationInformation::getApplicationIdentifier).collect(Collectors.joining(","));
    }

    @Test
    public void preferredApplicationsComeFirstGroupByGroup() {
        List<DefaultApplicationInformation> card = List.of(new DefaultApplicationInformation(2, "Debit", "A0000000031010"),
                new DefaultApplicationInformation(1, "Maestro", "A0000000043060"), new DefaultApplicationInformation(3, "Credit", "A0000000041010"));
        AidConstraints constraints = new AidConstraints(List.of(new AidConstraints.AidEntry("A00000000430", 1), new AidConstraints.AidEntry("A00000000410", 2)),
                List.of(new AidConstraints.AidEntry("A000000003", 1)));
        // Both preferred entries match as AID prefixes, A00000000430 for A0000000043060 and
        // A00000000410 for A0000000041010. Yet only A0000000043060, matched by the entry with
        // priority 1, remains.
        assertEquals("A0000000043060", aids(new AidConstraintEvaluator(constraints).evaluate(card)));
        // Without a preferred match the standard group applies; nothing matching leaves no application.
        assertEquals("A0000000031010", aids(new AidConstraintEvaluator(new AidConstraints(List.of(), constraints.getStandardPriorities())).evaluate(card)));
        assertEquals("", aids(new AidConstraintEvaluator(new AidConstraints(List.of(), List.of())).evaluate(card)));

        // Preferred selection applies only when the options ask for it and the shopper did not choose by hand.
        DefaultTransaction transaction = new DefaultTransaction(BigDecimal.TEN, Currency.EUR, TransactionType.CHARGE);
        AidEvaluatorFactory factory = new AidEvaluatorFactory(new ProcessingOptionsContainer(EnumSet.of(ProcessingOptions.Behavior.PREFERRED_AID_SELECTION)));
        // The new transaction's payment details are not marked manual, so the constraint evaluator
        // is chosen.
        assertTrue(factory.createEvaluator(transaction) instanceof AidConstraintEvaluator);
        ((DefaultPaymentDetails) transaction.getPaymentDetails()).setManualApplicationSelection(true);
        // Marking manual selection through the DefaultPaymentDetails cast switches the factory to
        // the pass-through evaluator.
        assertTrue(factory.createEvaluator(transaction) instanceof PassThroughAidEvaluator);
    }

    @Test
    public void shopperLanguageIsTheCardsFirstTheTerminalHasUnlessTheMerchantsIsOnTheCard() {
        List<Locale> card = List.of(Locale.FRENCH, Locale.GERMAN, Locale.ENGLISH);
        List<Locale> terminal = List.of(Locale.ENGLISH, Locale.GERMANY);
        LanguageEvaluatorFactory factory = new LanguageEvaluatorFactory();
        // With no merchant language, French is skipped because the terminal lacks it. German is
        // taken because the terminal's GERMANY shares its language, and the result keeps the
        // card's locale: German without a country.
        assertEquals(Locale.GERMAN, factory.createEvaluator(null).evaluate(card, terminal).getSelectedLanguage());
        // The merchant's UK locale wins because its language, English, is on the card, and that
        // locale is returned as given.
        assertEquals(Locale.UK, factory.createEvaluator(Locale.UK).evaluate(card, terminal).getSelectedLanguage());
        // Italian is not on the card, so the choice falls back to German, as in the first case.
        assertEquals(Locale.GERMAN, factory.createEvaluator(Locale.ITALIAN).evaluate(card, terminal).getSelectedLanguage());
        // A card language the terminal lacks entirely leaves no selection, so the result is null.
        assertNull(factory.createEvaluator(null).evaluate(List.of(Locale.JAPANESE), terminal).getSelectedLanguage());
    }

    static DefaultPaymentDetails chipData(String arqcHex) {
        DefaultPaymentDetails details = new DefaultPaymentDetails();
        // The hex is turned into bytes, split into flat TLV objects and stored as the ARQC data
        // through the ICC wrapper.
        new PaymentDetailsIccWrapper(details).setDataArqc(TLVHelper.deserializeFlatTlvObjects(ByteHelper.fromHexString(arqcHex)));
        return details;
    }

    @Test
    public void currenciesComeFromTheCardsIssuerCountryAndApplication() {
        // 5F28 issuer country 0056 (Belgium), 9F42 application currency 0840 (US dollar).
        DefaultPaymentDetails details = chipData("5F280200569F42020840");
        // CurrencyResolver goes by the issuer country and PaymentCurrencyResolver by the
        // application currency, so the same card gives EUR and USD.
        assertEquals(Currency.EUR, new CurrencyResolver().currencyForPaymentDetails(details));
        assertEquals(Currency.USD, new PaymentCurrencyResolver().resolveCurrency(details));
        // Each resolver returns UNKNOWN when its own tag is missing, even if the other tag is
        // present.
        assertEquals(Currency.UNKNOWN, new CurrencyResolver().currencyForPaymentDetails(chipData("9F42020840")));
        assertEquals(Currency.UNKNOWN, new PaymentCurrencyResolver().resolveCurrency(chipData("5F28020056")));
    }
}
