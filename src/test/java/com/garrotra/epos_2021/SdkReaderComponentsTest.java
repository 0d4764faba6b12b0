/*
 * Drives the Miura reader components (card-not-present entry, card reads, tipping and PIN status
 * handling) by calling a component and then pushing reader responses into the accessory with
 * receive. Every listener callback is recorded as a line of text in the shared results list, and
 * the whole list is compared in order. JUnit builds a new test instance per method, so each test
 * starts with its own reader, interaction component and empty list. Besides the callbacks, the
 * tests check the display lines and that no chain handler is left on the reader once a flow has
 * ended.
 */
package com.garrotra.epos_2021;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import io.mpos.accessories.components.card.ReadCardListener;
import io.mpos.accessories.components.card.parameters.ReadCardParameters;
import io.mpos.accessories.components.input.AskForTipListener;
import io.mpos.accessories.components.interaction.AbortReason;
import io.mpos.accessories.components.interaction.AskForCardDataListener;
import io.mpos.accessories.components.interaction.CardData;
import io.mpos.accessories.components.interaction.parameters.AskForCardDataParameters;
import io.mpos.accessories.miura.MiuraAccessorySoftwareVersion;
import io.mpos.accessories.miura.MiuraPaymentAccessory;
import io.mpos.accessories.miura.messages.response.CardDataEnteredResponse;
import io.mpos.accessories.miura.messages.response.CardSwipedResponse;
import io.mpos.accessories.miura.messages.response.KeyPressedResponse;
import io.mpos.accessories.miura.messages.response.NumberEnteredResponse;
import io.mpos.accessories.miura.messages.unsolicited.MiuraUnsolicitedDeviceStatusChanged;
import io.mpos.accessories.miura.obfuscated.MiuraInteractionComponent;
import io.mpos.accessories.miura.obfuscated.MiuraMotoComponent;
import io.mpos.accessories.miura.obfuscated.MiuraTippingComponent;
import io.mpos.accessories.miura.obfuscated.PinEntryStatusHandler;
import io.mpos.accessories.miura.obfuscated.ReadCardComponent;
import io.mpos.accessories.miura.obfuscated.SuspendingTippingComponent;
import io.mpos.errors.ErrorType;
import io.mpos.errors.MposError;
import io.mpos.shared.CommonResult;
import io.mpos.shared.accessories.events.AccessoryInteractionUpdateEvent;
import io.mpos.shared.transactions.DefaultCardDetails;
import io.mpos.transactionprovider.processparameters.steps.tipping.TippingParameters;
import io.mpos.transactions.CardDetails;
import io.mpos.transactions.Currency;
import io.mpos.transactions.parameters.TransactionParameters;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Miura reader components, run against the reader stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SdkReaderComponentsTest {
    private final MiuraPaymentAccessory reader = new MiuraPaymentAccessory(Locale.UK);
    /**
     * The MOTO and tipping components built in the tests both wrap this one interaction component,
     * so their prompts and key handling go through the same reader.
     */
    private final MiuraInteractionComponent interaction = new MiuraInteractionComponent(reader);
    /** Every listener call, as text. */
    private final List<String> results = new ArrayList<>();

    /**
     * BigDecimal.toString keeps the entered scale, so an entry of 350 is recorded as "tip 3.50".
     */
    private final AskForTipListener tipListener = new AskForTipListener() {
        @Override public void success(BigDecimal tip) { results.add("tip " + tip); }
        @Override public void failure(MposError error) { results.add("failure " + error.getErrorType()); }
        @Override public void cancel() { results.add("cancel"); }
    };

    /**
     * Parsing the amount from a string keeps its scale, so "20.00" stays 20.00 and totals such as
     * €23.50 come out with two decimals.
     */
    private static TransactionParameters eur(String amount) {
        return new io.mpos.transactions.parameters.DefaultTransactionParameters(io.mpos.transactions.TransactionType.CHARGE, new BigDecimal(amount), Currency.EUR);
    }

    /**
     * The tests assert right after calling this, so they rely on the response being handled before
     * receive returns.
     */
    private void key(char key) {
        reader.receive(new KeyPressedResponse(key));
    }

    /**
     * Digits are in minor units, as the tip test shows: "350" becomes a tip of 3.50.
     */
    private void number(String digits) {
        reader.receive(new NumberEnteredResponse(digits));
    }

    @Test
    public void motoCardDataMagstripeReadAndVersionOnTheReader() throws Exception {
        AppStartTest.startLauncher();
        MiuraMotoComponent moto = new MiuraMotoComponent(interaction);
        moto.askForCardDataWithParameters(new AskForCardDataParameters.Builder().build(), new AskForCardDataListener() {
            @Override public void success(CardData data) { results.add("card " + data.getMaskedPan()); }
            @Override public void failure(MposError error) { results.add("failure"); }
            @Override public void aborted(AbortReason reason) { results.add("aborted " + reason); }
        });
        // The component stays busy until the card data response arrives.
        assertTrue(moto.isBusy());
        // The masked PAN keeps the first six and the last four digits: 4111111111111111 becomes
        // 411111******1111.
        reader.receive(new CardDataEnteredResponse("4111111111111111", "1226", "123"));
        // No reader input follows, yet "order type null" is recorded second, so this request
        // completes with a null type on its own.
        moto.askForOrderType(new io.mpos.accessories.components.interaction.moto.AskForOrderTypeListener() {
            @Override public void success(io.mpos.accessories.components.interaction.moto.MotoType type) { results.add("order type " + type); }
            @Override public void failure(MposError error) { results.add("failure"); }
            @Override public void aborted(AbortReason reason) { results.add("aborted " + reason); }
        });

        ReadCardComponent card = new ReadCardComponent(reader);
        ReadCardListener cardListener = new ReadCardListener() {
            @Override public void success(CardDetails details) {
                results.add("swiped " + ((DefaultCardDetails) details).getMagstripeInformation().getMaskedTrack2());
            }
            @Override public void failure(MposError error) { results.add("failure " + error.getErrorType()); }
            @Override public void aborted() { results.add("aborted"); }
        };
        card.readCard(new ReadCardParameters(true), cardListener);
        // The first read shows the swipe prompt on the reader's display.
        assertArrayEquals(new String[]{"       Please", "     swipe card"}, reader.getDisplayModule().getShownLines());
        // A second read while the first is pending fails at once with ACCESSORY_BUSY, which is why
        // that failure is recorded before the swipe.
        card.readCard(new ReadCardParameters(true), cardListener);
        // This swipe completes the first read. The masked track 2 keeps the PAN's first six and
        // last four digits and the expiry 2612, and masks the remaining six characters.
        reader.receive(new CardSwipedResponse("4111111111111111=2612101123"));

        assertEquals(Arrays.asList("card 411111******1111", "order type null",
                "failure ACCESSORY_BUSY", "swiped 411111******1111=2612******"), results);
        // The idle screen and an empty handler chain show that the finished flows removed their
        // handlers and reset the display.
        assertArrayEquals(MiuraPaymentAccessory.IDLE_SCREEN, reader.getDisplayModule().getShownLines());
        assertTrue(reader.getChainHandlers().isEmpty());
        // Version parsing keeps the numeric parts: "1-23b" gives 1 and 23, and the trailing letter
        // is dropped.
        assertArrayEquals(new Integer[]{1, 23}, new MiuraAccessorySoftwareVersion("1-23b").getVersionParts());
    }

    @Test
    public void tipWithConfirmationsAmountEntryAndIdleScreen() {
        MiuraTippingComponent tipping = new MiuraTippingComponent(reader, interaction);
        // The last argument caps the tip at 5. A tip of 3.50 fits here, while 6.00 in the next
        // test exceeds it.
        tipping.askForTip(new TippingParameters.BasicTippingParameters.Normal(true, true, null, null, null, new BigDecimal("5")),
                eur("20.00"), tipListener);
        // The transaction amount is shown first, and OK confirms it before the tip is entered.
        assertEquals("Amount €20.00", reader.getDisplayModule().getShownLines()[0].trim());
        key(KeyPressedResponse.OK);
        number("350");
        // The total shown is 20.00 + 3.50 = 23.50, and a second OK accepts it.
        assertEquals("Total €23.50", reader.getDisplayModule().getShownLines()[0].trim());
        key(KeyPressedResponse.OK);
        assertEquals(Arrays.asList("tip 3.50"), results);
        assertArrayEquals(MiuraPaymentAccessory.IDLE_SCREEN, reader.getDisplayModule().getShownLines());
    }

    @Test
    public void abortWhileTheMaximumTipMessageShowsEndsTheTip() throws Exception {
        MiuraTippingComponent tipping = new MiuraTippingComponent(reader, interaction);
        tipping.askForTip(new TippingParameters.BasicTippingParameters.Normal(true, false, null, null, null, new BigDecimal("5")),
                eur("20.00"), tipListener);
        key(KeyPressedResponse.OK);
        number("600"); // above the maximum: the message shows for 3 seconds, then the flow starts over
        tipping.abort();
        // Sleeping 3.5 s outlasts the 3-second message, so a restart of the flow would show up as
        // another callback or a non-idle screen.
        Thread.sleep(3500);

        assertEquals(Arrays.asList("cancel"), results);
        assertFalse(tipping.isBusy());
        assertArrayEquals(MiuraPaymentAccessory.IDLE_SCREEN, reader.getDisplayModule().getShownLines());
        assertTrue(reader.getChainHandlers().isEmpty());
    }

    @Test
    public void tipModesTotalAsksAgainBusyIsRejectedPercentageIsUnsupported() throws Exception {
        MiuraTippingComponent tipping = new MiuraTippingComponent(reader, interaction);
        TippingParameters.BasicTippingParameters.Total total =
                new TippingParameters.BasicTippingParameters.Total(false, false, true, null, null, null, null);
        tipping.askForTip(total, eur("20.00"), tipListener);
        // The second call arrives while the first is running, so "failure ACCESSORY_BUSY" is
        // recorded first.
        tipping.askForTip(total, eur("20.00"), tipListener);
        number("");     // the default 0 means "the transaction amount": asked again with 20.00 filled in
        number("1800"); // below the transaction amount: asked again
        // In Total mode the listener receives the entered total itself, 23.50, not the 3.50
        // difference.
        number("2350");
        tipping.askForTip(total, eur("20.00"), tipListener);
        // The first empty entry pre-fills 20.00 and asks again, and the second accepts it, giving
        // "tip 20.00".
        number("");
        number("");
        tipping.askForTip(total, eur("20.00"), tipListener);
        // The cancel key ends the last request with the listener's cancel.
        key(KeyPressedResponse.CANCEL);
        assertEquals(Arrays.asList("failure ACCESSORY_BUSY", "tip 23.50", "tip 20.00", "cancel"), results);

        SuspendingTippingComponent suspending = new SuspendingTippingComponent(tipping);
        // The suspending wrapper reports its outcome as a return value, so runBlocking drives it
        // from Java with the continuation passed through.
        Object percentage = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> suspending.askForTip(
                new TippingParameters.Percentage(BigDecimal.ONE, BigDecimal.TEN), eur("20.00"), continuation));
        // Percentage tipping gives a CommonResult.Error with ACCESSORY_ERROR instead of a tip.
        assertEquals(ErrorType.ACCESSORY_ERROR, ((CommonResult.Error<MposError>) percentage).getError().getErrorType());
    }

    @Test
    public void pinEntryStatusesBecomeInteractionEvents() {
        List<String> events = new ArrayList<>();
        // The callback records each event with its digit count; results is not used in this test.
        reader.addAndSetupChainHandler(new PinEntryStatusHandler(reader, null, (handler, event, digits) -> events.add(event + " " + digits)));
        // A digit count of 3 with PIN status 0 gives PIN_DIGITS_CHANGED 3, whereas the same status
        // with -1 in the loop gives UNKNOWN.
        reader.receive(new MiuraUnsolicitedDeviceStatusChanged(2, 0, 0, (byte) 3));
        for (int pinStatus = 0; pinStatus <= 5; pinStatus++) {
            // Statuses 0 to 5 map in turn to UNKNOWN, PIN_LAST_TRY, PIN_OK, PIN_INCORRECT,
            // PIN_ENTRY_ERROR and PIN_ENTRY_COMPLETED.
            reader.receive(new MiuraUnsolicitedDeviceStatusChanged(2, 0, pinStatus, (byte) -1));
        }
        // With 1 as the first value no event is produced, which is why the list ends with exactly
        // seven entries.
        reader.receive(new MiuraUnsolicitedDeviceStatusChanged(1, 0, 2, (byte) -1));
        assertEquals(Arrays.asList("PIN_DIGITS_CHANGED 3", "UNKNOWN -1", "PIN_LAST_TRY -1", "PIN_OK -1",
                "PIN_INCORRECT -1", "PIN_ENTRY_ERROR -1", "PIN_ENTRY_COMPLETED -1"), events);
    }
}
