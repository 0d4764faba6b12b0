/*
 * Checks how the SDK's transaction process behaves around the reader in MOCK mode, and how the
 * card-reading and printing process wrappers report status. Most tests set delay, build the
 * provider into sdk and call run(). run() starts a transaction with a Listener that records every
 * status in statuses and forwards statuses and application prompts to the test's own listener. It
 * then waits through await() for onCompleted and insists that no accessory is still connected. The
 * tip test drives startTransaction itself with a tipping step. The last test calls the wrappers
 * directly with a synchronous executor, so it needs no looper.
 */
package com.garrotra.epos_2021;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import io.mpos.MposSdk;
import io.mpos.accessories.AccessoryFamily;
import io.mpos.accessories.parameters.AccessoryParameters;
import io.mpos.core.common.obfuscated.CardProcessWrapper;
import io.mpos.core.common.obfuscated.PrintingProcessWrapper;
import io.mpos.errors.ErrorType;
import io.mpos.mock.MockConfiguration;
import io.mpos.mock.MockDelay;
import io.mpos.paymentdetails.ApplicationInformation;
import io.mpos.provider.ProviderMode;
import io.mpos.shared.config.DelayConfig;
import io.mpos.shared.errors.DefaultMposError;
import io.mpos.transactionprovider.CardProcessDetails;
import io.mpos.transactionprovider.CardProcessDetailsState;
import io.mpos.transactionprovider.CardProcessDetailsStateDetails;
import io.mpos.transactionprovider.PrintingProcessDetails;
import io.mpos.transactionprovider.PrintingProcessDetailsStateDetails;
import io.mpos.transactionprovider.TransactionProcess;
import io.mpos.transactionprovider.TransactionProcessDetails;
import io.mpos.transactionprovider.TransactionProcessDetailsState;
import io.mpos.transactionprovider.TransactionProcessDetailsStateDetails;
import io.mpos.transactionprovider.TransactionProcessWithRegistrationListener;
import io.mpos.transactionprovider.TransactionProvider;
import io.mpos.transactionprovider.processparameters.TransactionProcessParameters;
import io.mpos.transactionprovider.processparameters.steps.tipping.TippingParameters;
import io.mpos.transactionprovider.processparameters.steps.tipping.TippingProcessStepParameters;
import io.mpos.transactions.Currency;
import io.mpos.transactions.DccDetails;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.parameters.TransactionParameters;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Through the SDK's entry in MOCK mode: abort while connecting, while the reader is checked
 * for an update or while a tip is asked, the reader disconnected after the transaction, read-card and printing status.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkCardPresentTest {
    /**
     * Fresh for each test, with default mock settings; provider() passes it to every provider it
     * builds.
     */
    final MockConfiguration mock = new MockConfiguration();
    /**
     * Every status the process reported, in arrival order; the tip test reads the first two by
     * index.
     */
    final List<TransactionProcessDetails> statuses = new ArrayList<>();
    TransactionProcessDetails completed;

    /** Runs the main looper (where the SDK calls the app back) until done holds. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // 10 second deadline, so a process that never completes fails with "timed out" rather than
        // hanging.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Callbacks posted to the main looper run only when the test idles it under
            // Robolectric.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    /**
     * Read by provider() at call time, so tests replace it before building the provider; the two
     * abort-while-connecting tests use 300 for both values.
     */
    MockDelay delay = new MockDelay(1, 300);

    /**
     * A new MOCK-mode provider on every call, built from the current mock and delay fields.
     */
    TransactionProvider provider() {
        return MposSdk.createTransactionProvider(RuntimeEnvironment.getApplication(), ProviderMode.MOCK, "merchant", "secret",
                "http://127.0.0.1:9/", mock, delay, new DelayConfig(1));
    }

    /**
     * An inner, not static, class, so its callbacks can write the running test's statuses and
     * completed; prompts it does not handle are left unanswered.
     */
    abstract class Listener implements TransactionProcessWithRegistrationListener {
        @Override public void onRegistered(TransactionProcess process, Transaction transaction) { }
        @Override public void onStatusChanged(TransactionProcess process, Transaction transaction, TransactionProcessDetails details) { statuses.add(details); }
        @Override public void onCompleted(TransactionProcess process, Transaction transaction, TransactionProcessDetails details) { completed = details; }
        @Override public void onCustomerSignatureRequired(TransactionProcess process, Transaction transaction) { }
        @Override public void onCustomerVerificationRequired(TransactionProcess process, Transaction transaction) { }
        @Override public void onApplicationSelectionRequired(TransactionProcess process, Transaction transaction, List<ApplicationInformation> applications) { }
        @Override public void onDccSelectionRequired(TransactionProcess process, Transaction transaction, DccDetails dccDetails) { }
    }

    /**
     * Requires sdk to be assigned first; returns the completed transaction after checking that the
     * reader was disconnected.
     */
    Transaction run(TransactionParameters parameters, Listener listener) throws Exception {
        // A one-element array, because the anonymous listener can only capture effectively final
        // locals yet must hand the transaction back.
        Transaction[] result = new Transaction[1];
        sdk.startTransaction(parameters, new AccessoryParameters.Builder(AccessoryFamily.MOCK).build(), new Listener() {
            @Override public void onStatusChanged(TransactionProcess process, Transaction transaction, TransactionProcessDetails details) {
                // Records first and then forwards, so the test's listener sees each status only
                // after it is already in statuses.
                super.onStatusChanged(process, transaction, details);
                // Only status changes and application prompts reach the caller's listener; its
                // onCompleted and other prompt handlers are never called.
                listener.onStatusChanged(process, transaction, details);
            }
            @Override public void onCompleted(TransactionProcess process, Transaction transaction, TransactionProcessDetails details) {
                result[0] = transaction;
                super.onCompleted(process, transaction, details);
            }
            @Override public void onApplicationSelectionRequired(TransactionProcess process, Transaction transaction, List<ApplicationInformation> applications) {
                listener.onApplicationSelectionRequired(process, transaction, applications);
            }
        });
        // Blocks until onCompleted has set completed.
        await(() -> completed != null);
        // Every transaction run through here must end with the reader disconnected, whatever state
        // it ended in.
        assertEquals(0, sdk.getAccessoryModule().getConnectedAccessories().size());
        return result[0];
    }

    /**
     * The shared provider for run(); each test that calls run() must assign it first, after
     * setting delay.
     */
    TransactionProvider sdk;

    @Test
    public void abortWhileConnectingLeavesTheReaderUnconnected() throws Exception {
        // Replaced before provider() so that the new provider gets it.
        delay = new MockDelay(300, 300);
        sdk = provider();
        run(new TransactionParameters.Builder().charge(new BigDecimal("5.00"), Currency.EUR).build(), new Listener() {
            @Override public void onStatusChanged(TransactionProcess process, Transaction transaction, TransactionProcessDetails details) {
                // The assertTrue requires the process to accept the abort request while it is
                // connecting.
                if (details.getState() == TransactionProcessDetailsState.CONNECTING_TO_ACCESSORY) {
                    assertTrue(process.requestAbort());
                }
            }
        });
        // The transaction ended aborted, and run() has already checked that the reader is not
        // connected.
        assertEquals(TransactionProcessDetailsState.ABORTED, completed.getState());
    }

    @Test
    public void abortWhileTheReaderIsCheckedForAnUpdateEndsAborted() throws Exception {
        delay = new MockDelay(300, 300);
        sdk = provider();
        run(new TransactionParameters.Builder().charge(new BigDecimal("5.00"), Currency.EUR).build(), new Listener() {
            @Override public void onStatusChanged(TransactionProcess process, Transaction transaction, TransactionProcessDetails details) {
                // Matches the finer state detail rather than the state, so the abort is requested
                // during the update check itself.
                if (details.getStateDetails() == TransactionProcessDetailsStateDetails.CONNECTING_TO_ACCESSORY_CHECKING_FOR_UPDATE) {
                    assertTrue(process.requestAbort());
                }
            }
        });
        assertEquals(TransactionProcessDetailsState.ABORTED, completed.getState());
    }

    @Test
    public void abortWhileTheShopperIsAskedForATipEndsAbortedAndDisconnectsTheReader() throws Exception {
        // A local provider shadows the field; this test bypasses run(), so it waits and checks the
        // disconnection itself.
        TransactionProvider sdk = provider();
        // The process parameters add a tipping step, and the transaction is started with them
        // through the four-argument startTransaction.
        TransactionProcessParameters tipping = new TransactionProcessParameters.Builder()
                .addStep(new TippingProcessStepParameters(new TippingParameters.BasicTippingParameters.Normal(false, false, null, null, null, null))).build();
        TransactionParameters charge = new TransactionParameters.Builder().charge(new BigDecimal("20.00"), Currency.EUR).subject("Table 4").build();
        sdk.startTransaction(charge, new AccessoryParameters.Builder(AccessoryFamily.MOCK).build(), tipping, new Listener() {
            @Override public void onStatusChanged(TransactionProcess process, Transaction transaction, TransactionProcessDetails details) {
                // Calling super keeps statuses filled, which the assertions below read.
                super.onStatusChanged(process, transaction, details);
                // The abort is requested in the PREPARING state, and the assertions below expect
                // the tip question to have been reported by then.
                if (details.getState() == TransactionProcessDetailsState.PREPARING) {
                    assertTrue(process.requestAbort());
                }
            }
        });
        await(() -> completed != null);

        assertEquals(TransactionProcessDetailsState.ABORTED, completed.getState());
        // The exact order at the start: INITIALIZED first, then CONNECTING_TO_ACCESSORY.
        assertEquals(TransactionProcessDetailsStateDetails.INITIALIZED, statuses.get(0).getStateDetails());
        assertEquals(TransactionProcessDetailsStateDetails.CONNECTING_TO_ACCESSORY, statuses.get(1).getStateDetails());
        // Only requires the tip-asking detail to appear somewhere in statuses, not at a fixed
        // index.
        assertTrue(statuses.stream().anyMatch(s -> s.getStateDetails() == TransactionProcessDetailsStateDetails.PREPARING_TRANSACTION_ASKING_FOR_TIP));
        assertEquals("Payment aborted", completed.getInformation()[0]);
        // The same disconnection check that run() makes for the other tests.
        assertEquals(0, sdk.getAccessoryModule().getConnectedAccessories().size());
    }

    @Test
    public void readCardAndPrintingStatusReachTheirListeners() throws Exception {
        List<CardProcessDetails> card = new ArrayList<>();
        // The executor Runnable::run runs each callback at once on the test thread, so the
        // assertions after each call see its effects without idling a looper; both status changes
        // and completions are added to card.
        CardProcessWrapper reading = new CardProcessWrapper("read-1", () -> false, new io.mpos.transactionprovider.ReadCardProcessListener() {
            @Override public void onStatusChanged(io.mpos.transactionprovider.CardProcess process, CardProcessDetails details) { card.add(details); }
            @Override public void onCompleted(io.mpos.transactionprovider.CardProcess process, CardProcessDetails details) { card.add(details); }
        }, Runnable::run);
        reading.updateStateDetails(CardProcessDetailsStateDetails.WAITING_FOR_CARD_PRESENTATION);
        reading.failWithError(new DefaultMposError(ErrorType.ACCESSORY_ERROR, "reader unplugged"));
        reading.notifyCompleted();
        // The first entry is the waiting status, with two lines of display text.
        assertEquals(CardProcessDetailsState.WAITING_FOR_CARD_PRESENTATION, card.get(0).getProcessState());
        assertArrayEquals(new String[]{"Please", "present card"}, card.get(0).getInformation());
        // The third entry recorded must be FAILED and carry the accessory error's text.
        assertEquals(CardProcessDetailsState.FAILED, card.get(2).getProcessState());
        assertArrayEquals(new String[]{"Failed", "Accessory error"}, card.get(2).getInformation());

        List<String> printing = new ArrayList<>();
        // Same synchronous executor, though in this constructor it comes before the listener,
        // unlike in CardProcessWrapper.
        PrintingProcessWrapper print = new PrintingProcessWrapper("print-1", () -> false, Runnable::run, new io.mpos.transactionprovider.PrintingProcessListener() {
            @Override public void onStatusChanged(io.mpos.transactionprovider.PrintingProcess process, PrintingProcessDetails details) {
                // Each status becomes one line: the state detail, the information lines joined by
                // "/", and the error, which string concatenation renders as "null" when absent.
                printing.add(details.getStateDetails() + " " + String.join("/", details.getInformation()) + " " + details.getError());
            }
            // Completion is ignored, so the list holds only status changes.
            @Override public void onCompleted(io.mpos.transactionprovider.PrintingProcess process, PrintingProcessDetails details) { }
        });
        print.updateStateDetails(PrintingProcessDetailsStateDetails.SENDING_TO_PRINTER);
        // The message has surrounding spaces, and the expected error text below shows it without
        // them.
        print.failWithError(new DefaultMposError(ErrorType.ACCESSORY_COMPONENT_PRINTER_PAPER_LOW_OR_OUT, " paper out "));
        assertEquals(List.of("SENDING_TO_PRINTER Printing/receipt null",
                "FAILED Failed/Accessory component printer paper low or out DefaultMposError{ACCESSORY_COMPONENT_PRINTER_PAPER_LOW_OR_OUT: paper out}"), printing);
    }
}
