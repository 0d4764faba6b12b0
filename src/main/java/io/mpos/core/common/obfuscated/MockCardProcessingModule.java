/*
 * Simulates a card reader for the payment workflow, answering start, card-detection,
 * application-selection, PIN, DCC, online-authorization, abort and card-removal requests with
 * fixed card data and listener callbacks chosen by a MockConfiguration. startTransaction picks a
 * listener per interface and routes to startOnActiveInterface or startIccTransaction, and both
 * store that listener in transactionListener for the later continue calls. Outcomes are picked
 * from the configured behavior (decline, abort, error, otherwise proceed) and option set. Most
 * replies come from a Bolts background task after a MockDelay wait, so listeners are called on
 * another thread, while the PIN helpers run and sleep on the calling thread.
 */
package io.mpos.core.common.obfuscated;

import bolts.Task;

import io.mpos.accessories.displayupdate.DisplayUpdateType;
import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.errors.ErrorType;
import io.mpos.mock.Breakpoint;
import io.mpos.mock.MockConfiguration;
import io.mpos.mock.MockDelay;
import io.mpos.paymentdetails.ApplicationInformation;
import io.mpos.paymentdetails.PaymentDetailsScheme;
import io.mpos.paymentdetails.PaymentDetailsSource;
import io.mpos.paymentdetails.PinInformation;
import io.mpos.paymentdetails.PinInformationStatus;
import io.mpos.shared.accessories.displayupdate.DefaultPINDisplayUpdateSupport;
import io.mpos.shared.accessories.modules.AbstractCardProcessingModule;
import io.mpos.shared.accessories.modules.listener.CardProcessingAbortTransactionListener;
import io.mpos.shared.accessories.modules.listener.CardProcessingContinueTransactionListener;
import io.mpos.shared.accessories.modules.listener.CardProcessingDetectCardListener;
import io.mpos.shared.accessories.modules.listener.CardProcessingRemoveCardListener;
import io.mpos.shared.accessories.modules.listener.CardProcessingRequestPINListener;
import io.mpos.shared.accessories.modules.listener.CardProcessingStartTransactionListener;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessFailureListener;
import io.mpos.shared.errors.DefaultMposError;
import io.mpos.shared.events.BusProvider;
import io.mpos.shared.events.providercomponent.AccessoryDisplayedTextUpdateBusEvent;
import io.mpos.shared.paymentdetails.DefaultApplicationInformation;
import io.mpos.shared.paymentdetails.DefaultPaymentDetails;
import io.mpos.shared.paymentdetails.DefaultPinInformation;
import io.mpos.shared.paymentdetails.IccInformation;
import io.mpos.shared.paymentdetails.MagstripeInformation;
import io.mpos.shared.paymentdetails.PaymentDetailsCustomerVerificationDetailed;
import io.mpos.shared.paymentdetails.PaymentDetailsIccWrapper;
import io.mpos.shared.provider.ProcessingOptions;
import io.mpos.shared.transactions.DefaultDccDetails;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.shared.transactions.DefaultTransactionStatusDetails;
import io.mpos.shared.workflows.evaluator.AidEvaluator;
import io.mpos.specs.bertlv.TLVHelper;
import io.mpos.specs.helper.ByteHelper;
import io.mpos.specs.helper.EnDecodeHelper;
import io.mpos.transactions.DccStatusDetails;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.TransactionMode;
import io.mpos.transactions.TransactionStatus;
import io.mpos.transactions.TransactionStatusDetailsCodes;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.jvm.functions.Function1;

/**
 * Card-processing module whose every reply is fabricated from the configuration instead of talking
 * to hardware.
 */
public class MockCardProcessingModule extends AbstractCardProcessingModule {

    /**
     * Getters are called again at each decision rather than read once, so changing the
     * configuration between calls changes later steps of the same transaction.
     */
    private final MockConfiguration configuration;
    /**
     * Supplies the waits before replies; some waits are tagged with a Breakpoint naming the step.
     */
    private final MockDelay delay;
    /**
     * Set by startIccTransaction and startOnActiveInterface and replaced by each new start;
     * continueTransactionWithDccSelection and handleOnlinePin call it without a null check, so a
     * start call must come first.
     */
    CardProcessingStartTransactionListener transactionListener;

    public MockCardProcessingModule(MockConfiguration configuration, PaymentAccessory accessory, MockDelay delay) {
        super(accessory);
        this.configuration = configuration;
        this.delay = delay;
    }

    /**
     * Does nothing; each operation gets its transaction as an argument instead.
     */
    @Override
    public void setNewTransaction(DefaultTransaction defaultTransaction) {
    }

    /**
     * Builds new payment details for the given source; a configured MASTERCARD scheme selects the
     * first profile, and any other scheme, including VALUE_LINK or null, falls to the second.
     */
    private DefaultPaymentDetails createPaymentDetails(PaymentDetailsSource source) {

        DefaultPaymentDetails paymentDetails = new DefaultPaymentDetails();

        paymentDetails.setSource(source);
        IccInformation iccInformation = new IccInformation();
        // Sequence number and expiry are the same for both profiles.
        iccInformation.setCardSequenceNumber("2");
        iccInformation.setExpirationDate("200606");

        // The wrapper is built around paymentDetails and the method returns paymentDetails, not
        // the wrapper, so the ICC fields must land on that object.
        PaymentDetailsIccWrapper wrapper = new PaymentDetailsIccWrapper(paymentDetails);
        wrapper.setIccInformation(iccInformation);

        if (configuration.getPaymentDetailsScheme() == PaymentDetailsScheme.MASTERCARD) {

            paymentDetails.setScheme(PaymentDetailsScheme.MASTERCARD);
            wrapper.setApplicationName("Mocked MasterCard");
            String appId = "a0000000041010";
            // The identifier is stored as converted by EnDecodeHelper.toHex, not as the literal.
            wrapper.setApplicationIdentifier(EnDecodeHelper.toHex(appId));

            iccInformation.setMaskedAccountNumber("541333******0045");

            String sredData = "0de70cc437d4a3b263af9b3b51203bf7dcf31a37279ee329";
            String sredKsn = "ffff9900022222e00265";
            iccInformation.setSredData(sredData);
            iccInformation.setSredKSN(sredKsn);

            String encodeTLV = "9F2701809F360200199F2608C9963104653807E69F3901059F4104000000515F3401039F10120210A0000F240000420300000000000000FF9F37042B4B2523950500000480009A031405149F21031034319C01005F2A020978820258009F1A0202769F34034203009F3303E040C89F3501229F1E0831323334353637388408A0000000041010029F090200029B02E8009F0607A00000000410109F02060000000010009F03060000000000009F120A4D6173746572436172645F25030401015F280200569F4502DAC09F0E0500000000009F0F05F870A498009F0D05FC50A000009F4005F000F0A0019F160F2020202020202020202020202020205F20104D54495030382D32204D4344203930415F2D06656E646566729F080200025F3601025F300202018E1C0000000000000000410342031E031F00000000000000000000000000";
            // The literal is parsed by ByteHelper.fromHexString and split as a flat TLV list, so
            // any edit must keep it valid hex TLV.
            byte[] tlv = ByteHelper.fromHexString(encodeTLV);
            wrapper.setDataArqc(TLVHelper.deserializeFlatTlvObjects(tlv));

        } else {

            // Reached for every configured scheme other than MASTERCARD.
            paymentDetails.setScheme(PaymentDetailsScheme.VISA);
            wrapper.setApplicationName("Mocked VISA");
            String appId = "A0000000031010";
            wrapper.setApplicationIdentifier(EnDecodeHelper.toHex(appId));

            iccInformation.setMaskedAccountNumber("476173******0119");

            String sredData = "8738ccd2aa71b0766d77a23f833bd9ede284304c68ff91f0";
            String sredKsn = "ffff9900022222e0025f";
            iccInformation.setSredData(sredData);
            iccInformation.setSredKSN(sredKsn);

            String encodeTLV = "9F2701809F360200729F2608A396CC549D69B3DB9F3901059F41040000004F5F3401019F100706010A03A000009F3704B713B895950500000480009A031405149F21031015039C01005F2A02097882025C009F1A0202769F34030203009F3303E040C89F3501229F1E0831323334353637388407A00000000310109F0902008C9B02E8009F0607A00000000310109F02060000000010009F03060000000000009F120F4352454449544F20444520564953415F25030907015F280208409F4502DAC59F0E0500100000009F0F05F0400098009F0D05F0400088009F4005F000F0A0019F160F2020202020202020202020202020205F201A56495341204143515549524552205445535420434152442030319F0802008C5F3601025F300202018E1C00000000000000001E0302031F000000000000000000000000000000";
            byte[] tlv = ByteHelper.fromHexString(encodeTLV);
            wrapper.setDataArqc(TLVHelper.deserializeFlatTlvObjects(tlv));

        }

        return paymentDetails;
    }

    /**
     * Returns a new track record per call: MASTERCARD and VALUE_LINK each have their own data, and
     * every other scheme, null included, gets the last branch.
     */
    private MagstripeInformation createMagstripeInformation(PaymentDetailsScheme scheme) {

        String sredData;
        String sredKsn;
        final MagstripeInformation creditCardAccount;
        if (scheme == PaymentDetailsScheme.MASTERCARD) {
            creditCardAccount = new MagstripeInformation(";510000*********0069=1412101085130111?<");
            sredData = "bb1380f00f839e062bfa1c47c0e9bb790ba11520bb29b0cd04acff8a6078dc1dbee66ddcefb2308caa8ff0812d864d9d";
            sredKsn = "ffff0203d1daa400000d";
        } else if (scheme == PaymentDetailsScheme.VALUE_LINK) {
            creditCardAccount = new MagstripeInformation("601056XXXXXX4481D0001000XXXXXXXXXXXXX");
            sredData = "91F21042A18C4FF914477ED4329BDBDF30AC7235FE0ACD66DDEA3093138CCE28617C156D8AD356AA35DBE1BFF9247CC69FBEEFD74E63D6BB09C186B09ABCCDDF4671DAAFC1E1338423B25A2B1B2BE3B1E43015915C8CC100CAE138029496147A545B88FEB85E60EEBE98E62B4DF0C52ABE2556015049BE410080972A3A926B07";
            sredKsn = "FFFF99000200068004A8";
        } else {
            creditCardAccount = new MagstripeInformation(";476173XXXXXX0671=15121011350607689?6");
            sredData = "9ad308d38b76c96276e5630d4031c4fe51bebe68621100aa7cb7e684aa0d559c5b4c3e3edbe66635";
            sredKsn = "ffff0203d1daa4000009";
        }
        // The encrypted data and key serial number are set after construction, so every branch
        // must assign both locals.
        creditCardAccount.setSredData(sredData);
        creditCardAccount.setSredKSN(sredKsn);
        return creditCardAccount;
    }

    /**
     * Gives the transaction fresh payment details, optionally runs the online PIN flow, then
     * finishes the identification steps in the background; it returns before any listener call
     * except those made by handleOnlinePin.
     */
    private void startTransactionFromSource(final DefaultTransaction transaction, final PaymentDetailsSource source, final boolean checkOnlinePin) {

        transaction.setPaymentDetails(createPaymentDetails(source));

        // Short-circuit: handleOnlinePin runs only when checkOnlinePin is true, and a true result
        // means it already cancelled or declined the transaction.
        if (checkOnlinePin && handleOnlinePin(transaction, transactionListener)) {
            return;
        }

        Task.callInBackground(() -> {
            // With no stored listener the task ends quietly and no callback is made.
            if (transactionListener == null) {
                return null;
            }
            delay.waitDelayLong(Breakpoint.CONTINUE_TRANSACTION_AFTER_APPLICATION_SELECTION);

            // The payment details are updated by declineTransaction before declined is called, so
            // the listener sees status DECLINED.
            if (configuration.getPaymentAccessoryBehavior().equals(MockConfiguration.PaymentAccessoryBehavior.DECLINE_OFFLINE)) {
                declineTransaction(transaction, TransactionStatusDetailsCodes.DECLINED_CARD_OR_TERMINAL_DECLINED);
                transactionListener.declined(mAccessory, transaction);
            } else if (configuration.getPaymentAccessoryBehavior().equals(MockConfiguration.PaymentAccessoryBehavior.ABORT)) {
                transactionListener.cancel(mAccessory, transaction, CancelReason.USER_CANCELED);
            } else if (configuration.getPaymentAccessoryBehavior().equals(MockConfiguration.PaymentAccessoryBehavior.ERROR)) {
                transactionListener.failure(mAccessory, transaction, new DefaultMposError(ErrorType.ACCESSORY_ERROR));
            } else {
                // Signature is marked only on the proceed branch, after the other behaviors have
                // been ruled out.
                if (configuration.getPaymentAccessoryOptions().contains(MockConfiguration.PaymentAccessoryOptions.ASK_SIGNATURE)) {
                    ((DefaultPaymentDetails) transaction.getPaymentDetails()).setCustomerVerificationDetailed(PaymentDetailsCustomerVerificationDetailed.SIGNATURE);
                }

                // A false answer stops at identified; a true one goes on to DCC and online
                // authorization.
                if (transactionListener.continueAfterIdentification(mAccessory, transaction)) {

                    if (configuration.getGatewayOptions().contains(MockConfiguration.GatewayOptions.DCC_SUPPORTED)) {
                        // Assumes the transaction's DCC details are a DefaultDccDetails; a
                        // different type throws here and faults the task.
                        final DefaultDccDetails dccDetails = ((DefaultDccDetails) transaction.getDccDetails());
                        dccDetails.setStatusDetails(DccStatusDetails.APPLIED);
                        dccDetails.setSupportedSchemes(EnumSet.of(PaymentDetailsScheme.VISA, PaymentDetailsScheme.MASTERCARD));
                        // A true answer pauses the flow; continueTransactionWithDccSelection later
                        // calls onlineAuthorization.
                        if (transactionListener.dccSelection(mAccessory, transaction)) {
                            return null;
                        }
                    }

                    transactionListener.onlineAuthorization(mAccessory, transaction);
                } else {
                    transactionListener.identified(mAccessory, transaction);
                }

            }
            return null;

        }).continueWith(task -> {
            // Exceptions thrown in the background block fault the task, and this continuation
            // reports them as a failure to the same stored listener.
            if (task.isCancelled() || task.isFaulted()) {
                transactionListener.failure(mAccessory, transaction, new DefaultMposError(task.getError()));
            }
            return null;
        });
    }

    /**
     * Multi-application cards stop at appSelection with two entries indexed 0 and 1 and wait for
     * continueTransactionWithAppSelection; all other sources start ICC processing at once with the
     * PIN check on.
     */
    private void startIccTransaction(DefaultTransaction transaction, CardProcessingStartTransactionListener transactionListener) {
        this.transactionListener = transactionListener;

        if (configuration.getPaymentAccessorySource() == MockConfiguration.PaymentAccessorySource.ICC_WITH_MULTIPLE_APPS) {
            List<ApplicationInformation> applicationInformationSet = new ArrayList<>();
            if (configuration.getPaymentDetailsScheme() == PaymentDetailsScheme.MASTERCARD) {
                applicationInformationSet.add(new DefaultApplicationInformation(0, "Mocked MasterCard", "a000000004101001"));
                applicationInformationSet.add(new DefaultApplicationInformation(1, "Mocked MasterCard Checkings", "a000000004101002"));
            } else {
                applicationInformationSet.add(new DefaultApplicationInformation(0, "Mocked VISA", "A000000003101001"));
                applicationInformationSet.add(new DefaultApplicationInformation(1, "Mocked VISA DEBIT", "A000000003101002"));
            }
            // Called on the caller's thread, with no delay.
            this.transactionListener.appSelection(mAccessory, transaction, applicationInformationSet);
        } else {
            startTransactionFromSource(transaction, PaymentDetailsSource.ICC, true);
        }
    }

    /**
     * Marks the transaction declined with empty detail strings and attaches a fixed TLV as AAC
     * data.
     */
    private void declineTransaction(final DefaultTransaction transaction, final TransactionStatusDetailsCodes code) {
        transaction.setStatus(TransactionStatus.DECLINED);
        transaction.setStatusDetails(new DefaultTransactionStatusDetails(code, "", ""));

        String encoded = "8a0101";
        byte[] tlv = ByteHelper.fromHexString(encoded);

        // Needs the transaction's payment details to be set already, as startTransactionFromSource
        // does.
        PaymentDetailsIccWrapper iccWrapper = new PaymentDetailsIccWrapper(transaction.getPaymentDetails());
        iccWrapper.setDataAac(TLVHelper.deserializeFlatTlvObjects(tlv));
    }

    /**
     * Caller has removed NFC from the set; a source whose interface is missing from the set
     * returns with no callback at all, leaving the listener waiting.
     */
    private void startOnActiveInterface(final DefaultTransaction transaction, final EnumSet<ActiveInterface> set, final CardProcessingStartTransactionListener transactionListener) {
        this.transactionListener = transactionListener;

        if (configuration.getPaymentAccessorySource() == MockConfiguration.PaymentAccessorySource.MAGSTRIPE) {
            if (!set.contains(ActiveInterface.MAGSTRIPE)) {
                return;
            }
            //add delay to react and select app
            Task.callInBackground(() -> {
                delay.waitDelayLong();
                // Reports a swiped card with fresh track data; the card's scheme follows the
                // configuration.
                transactionListener.alternativeCard(mAccessory, transaction, CardType.MAGSTRIPE, createMagstripeInformation(configuration.getPaymentDetailsScheme()), false);
                return null;
            });
        } else if (configuration.getPaymentAccessorySource() == MockConfiguration.PaymentAccessorySource.ICC || configuration.getPaymentAccessorySource() == MockConfiguration.PaymentAccessorySource.ICC_WITH_MULTIPLE_APPS) {
            if (!set.contains(ActiveInterface.ICC)) {
                return;
            }
            //add delay to react and select app
            Task.callInBackground(() -> {
                delay.waitDelayLong();
                // A chip card is reported with no card data; the trailing flag is false on both
                // paths.
                transactionListener.alternativeCard(mAccessory, transaction, CardType.EMV, null, false);
                return null;
            });
        } else {
            // A set of exactly one allowed source starts with that source; any other size, zero
            // included, starts with NFC_MAGSTRIPE.
            if (configuration.getGatewayProcessingOptionsAllowedSources().size() == 1) {

                //start immediately
                startTransactionFromSource(transaction, configuration.getGatewayProcessingOptionsAllowedSources().iterator().next(), configuration.getPaymentAccessoryOptions().contains(MockConfiguration.PaymentAccessoryOptions.ONLINE_PIN));
            } else {
                startTransactionFromSource(transaction, PaymentDetailsSource.NFC_MAGSTRIPE, configuration.getPaymentAccessoryOptions().contains(MockConfiguration.PaymentAccessoryOptions.ONLINE_PIN));
            }
        }
    }

    /**
     * Example: active interfaces {NFC, ICC} ask the function for the NFC listener and pass {ICC}
     * on; {ICC} alone asks for the ICC listener. Cashback, aidEvaluator and behaviors are not
     * used.
     */
    @Override
    public void startTransaction(DefaultTransaction transaction,
                                 boolean isCashbackRequired,
                                 AidEvaluator aidEvaluator,
                                 EnumSet<ProcessingOptions.Behavior> behaviors,
                                 EnumSet<ActiveInterface> activeInterfaces,
                                 Function1<? super ActiveInterface, ? extends CardProcessingStartTransactionListener> cardProcessingListenerListFunc) {

        //start on NFC if available, else on ICC
        if (activeInterfaces.contains(ActiveInterface.NFC)) {
            // A clone is used so the caller's set keeps NFC.
            EnumSet<ActiveInterface> clone = activeInterfaces.clone();
            clone.remove(ActiveInterface.NFC);
            startOnActiveInterface(transaction, clone, cardProcessingListenerListFunc.invoke(ActiveInterface.NFC));
        } else {
            startIccTransaction(transaction, cardProcessingListenerListFunc.invoke(ActiveInterface.ICC));
        }
    }

    /**
     * Abort always reports a failure with TRANSACTION_ERROR rather than success, leaves the
     * transaction untouched, and does nothing when the listener is null.
     */
    @Override
    public void abortTransaction(DefaultTransaction paymentDetailed, CardProcessingAbortTransactionListener cardProcessingAbortTransactionListener) {
        if (cardProcessingAbortTransactionListener != null) {
            cardProcessingAbortTransactionListener.failure(mAccessory, paymentDetailed, new DefaultMposError(ErrorType.TRANSACTION_ERROR, "DefaultTransaction aborted"));
        }
    }

    /**
     * The chosen application is not used; success with a null transaction is sent from a
     * background task while processing starts on the calling thread, so the two can arrive in
     * either order.
     */
    @Override
    public void continueTransactionWithAppSelection(final DefaultTransaction transaction, final ApplicationInformation applicationInformation, final GenericOperationSuccessFailureListener<PaymentAccessory, DefaultTransaction> listener) {
        Task.callInBackground(() ->
        {
            if (listener != null) {
                listener.onOperationSuccess(mAccessory, null);
            }
            return null;
        });

        // Relies on the listener stored by the earlier startIccTransaction call, since
        // handleOnlinePin may use it at once.
        startTransactionFromSource(transaction, PaymentDetailsSource.ICC, true);
    }

    @Override
    public void continueTransactionWithDccSelection(DefaultTransaction transaction, CardProcessingContinueTransactionListener listener) {
        // The parent implementation runs first, then online authorization is requested
        // synchronously from the stored listener.
        super.continueTransactionWithDccSelection(transaction, listener);
        transactionListener.onlineAuthorization(mAccessory, transaction);
    }

    /**
     * The continue listener gets success first; the final approve or decline goes to the stored
     * start listener after a long wait.
     */
    @Override
    public void continueTransactionWithOnlineAuthorization(DefaultTransaction transaction, boolean authorizationApproved, CardProcessingContinueTransactionListener listener) {
        Task.callInBackground(() ->
        {
            if (listener != null) {
                listener.success(mAccessory, transaction);
            }

            if (transactionListener == null) {
                return null;
            }
            delay.waitDelayLong(Breakpoint.CONTINUE_TRANSACTION_WITH_ONLINE_AUTHORIZATION);


            // True only when both the mode is OFFLINE and the source is ICC.
            boolean isOfflineIccPayment = transaction.getMode() == TransactionMode.OFFLINE && transaction.getPaymentDetails().getSource() == PaymentDetailsSource.ICC;


            // Any one of these three conditions declines; otherwise the transaction is approved. A
            // card told that the workflow did not go online declines, as a quick chip card does.
            if (configuration.getPaymentAccessoryBehavior().equals(MockConfiguration.PaymentAccessoryBehavior.DECLINE_ONLINE) || !authorizationApproved || isOfflineIccPayment) {

                // declineTransaction sets the status before declined is called.
                declineTransaction(transaction, TransactionStatusDetailsCodes.DECLINED_CARD_OR_TERMINAL_DECLINED);
                transactionListener.declined(mAccessory, transaction);
            } else {
                transactionListener.approved(mAccessory, transaction);
            }
            return null;
        }).continueWith(task -> {
            // An exception in the block, for example from declineTransaction, becomes a failure on
            // the stored start listener.
            if (task.isCancelled() || task.isFaulted()) {
                transactionListener.failure(mAccessory, transaction, new DefaultMposError(task.getError()));
            }
            return null;
        });
    }

    /**
     * Runs on the calling thread: ABORT cancels at once; PIN_BYPASS sends one display update and
     * bypasses; otherwise four digits are simulated and fixed PIN block data are returned.
     * isOnlinePin is not used.
     */
    @Override
    public void requestPIN(DefaultTransaction transaction, boolean isOnlinePin, CardProcessingRequestPINListener oldListener) {

        final EnumSet<MockConfiguration.PaymentAccessoryOptions> paymentAccessoryOptions = configuration.getPaymentAccessoryOptions();


        if (MockConfiguration.PaymentAccessoryBehavior.ABORT == configuration.getPaymentAccessoryBehavior()) {
            oldListener.cancel(mAccessory, transaction);
            return;
        }

        if (paymentAccessoryOptions.contains(MockConfiguration.PaymentAccessoryOptions.PIN_BYPASS)) {

            // Zero digits entered, with status UPDATED.
            DefaultPinInformation pinInformation = new DefaultPinInformation(PinInformationStatus.UPDATED, PinInformation.PinType.ANY, 0);
            String[] textToDisplay = DefaultPinInformation.constructPINEntryText(pinInformation,
                    mAccessory.getDisplayModule().getLineWidth(),
                    mAccessory.getLocale());
            // A null listener sends the update to the event bus.
            sendPinUpdate(transaction, pinInformation, textToDisplay, null);
            delay.waitDelayShort();
            oldListener.bypass(mAccessory, transaction);

        } else {
            // Sends five bus updates, for 0 to 4 digits, taking about 150 ms.
            simulatePinEntry(transaction, null, 4);

            String encodeTLV = "BD52CFFC08402010";
            String encodeTLV2 = "000101026BDE5C000006";

            byte[] tlv = ByteHelper.fromHexString(encodeTLV);
            byte[] tlv2 = ByteHelper.fromHexString(encodeTLV2);

            // The two fixed byte arrays are passed as the PIN data; the last two arguments are
            // null.
            oldListener.success(mAccessory, transaction, tlv, tlv2, null, null);
        }
    }

    /**
     * Detection follows the configured source, not which interfaces are offered: a missing
     * interface returns without any callback, and the only immediate replies are the two cancels.
     */
    @Override
    public void detectCardOnInterface(final EnumSet<ActiveInterface> set, final EnumSet<CardProcessingTrait> set2, final CardProcessingDetectCardListener listener) {
        Callable<Void> task;

        if (configuration.getPaymentAccessorySource() == MockConfiguration.PaymentAccessorySource.MAGSTRIPE) {

            if (!set.contains(ActiveInterface.MAGSTRIPE)) {
                return;
            }

            // ABORT is honoured only for a swiped source; the chip branch ignores it.
            if (configuration.getPaymentAccessoryBehavior() == MockConfiguration.PaymentAccessoryBehavior.ABORT) {
                listener.cancel(mAccessory, CancelReason.USER_CANCELED);
                return;
            }

            task = () -> {
                delay.waitDelayLong();
                listener.success(mAccessory, CardType.MAGSTRIPE, createMagstripeInformation(configuration.getPaymentDetailsScheme()));
                return null;

            };
        } else if (configuration.getPaymentAccessorySource() == MockConfiguration.PaymentAccessorySource.NFC && set2.contains(CardProcessingTrait.OPT_OUT_AVAILABLE)) {
            // The shopper with a contactless card opts out of insert/swipe to tap it.
            listener.cancel(mAccessory, CancelReason.USER_OPTED_OUT);
            return;
        } else {
            if (!set.contains(ActiveInterface.ICC)) {
                return;
            }

            task = () -> {
                delay.waitDelayLong(Breakpoint.DETECT_CARD_ON_INTERFACE);
                listener.success(mAccessory, CardType.EMV, null);
                return null;
            };
        }

        // The task's result and errors are not watched.
        Task.callInBackground(task);
    }

    /**
     * The flag is not used; removal is always reported after a short wait, if a listener is given.
     */
    @Override
    public void detectCardRemoval(final CardProcessingRemoveCardListener cardProcessingRemoveCardListener, final boolean flag) {
        Task.callInBackground(() -> {
            delay.waitDelayShort(Breakpoint.DETECT_CARD_REMOVAL);
            if (cardProcessingRemoveCardListener != null) {
                cardProcessingRemoveCardListener.success(mAccessory);
            }
            return null;
        });
    }

    // without a listener the PIN update goes to the accessory display via the bus
    private void sendPinUpdate(Transaction transaction, PinInformation pinInformation, String[] textToDisplay, CardProcessingStartTransactionListener pinListener) {
        AccessoryDisplayedTextUpdateBusEvent event;

        if (pinListener != null) {
            pinListener.pinUpdate(mAccessory, (DefaultTransaction) transaction, pinInformation, textToDisplay);
        } else {
            // textToDisplay is not used on this branch; the bus event carries display support
            // built from the accessory and PIN information.
            event = new AccessoryDisplayedTextUpdateBusEvent(null, DisplayUpdateType.PIN, new DefaultPINDisplayUpdateSupport(mAccessory, pinInformation));
            BusProvider.getInstance().post(event);
        }
    }

    /**
     * Loops from 0 to pinLength inclusive, so pinLength 4 sends five updates with 0, 1, 2, 3 and 4
     * digits and sleeps about 150 ms.
     */
    private void simulatePinEntry(Transaction transaction, CardProcessingStartTransactionListener pinListener, int pinLength) {
        for (int i = 0; i <= pinLength; i++) {
            DefaultPinInformation pinInformation = new DefaultPinInformation(PinInformationStatus.UPDATED, PinInformation.PinType.ANY, i);
            String[] pinEntry = DefaultPinInformation.constructPINEntryText(pinInformation,
                    mAccessory.getDisplayModule().getLineWidth(),
                    mAccessory.getLocale());

            sendPinUpdate(transaction, pinInformation, pinEntry, pinListener);

            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                e.printStackTrace();
                // The interrupt flag is restored before throwing, so the caller's flow stops with
                // a RuntimeException.
                Thread.currentThread().interrupt();
                throw new RuntimeException("Unhandled thread interrupt");
            }
        }
    }

    /**
     * Returns true only when it has ended the transaction itself by cancel or decline; false lets
     * startTransactionFromSource go on. Runs on the calling thread.
     */
    private boolean handleOnlinePin(DefaultTransaction transaction, CardProcessingStartTransactionListener pinListener) {
        final EnumSet<MockConfiguration.PaymentAccessoryOptions> paymentAccessoryOptions = configuration.getPaymentAccessoryOptions();
        // Entered only when PIN_ASK_OK, PIN_WRONG or ONLINE_PIN is set; otherwise nothing is sent
        // and false is returned.
        if (paymentAccessoryOptions.contains(MockConfiguration.PaymentAccessoryOptions.PIN_ASK_OK) ||
                paymentAccessoryOptions.contains(MockConfiguration.PaymentAccessoryOptions.PIN_WRONG) ||
                paymentAccessoryOptions.contains(MockConfiguration.PaymentAccessoryOptions.ONLINE_PIN)) {

            //customer verification depends on online or offline pin
            ((DefaultPaymentDetails) transaction.getPaymentDetails()).setCustomerVerificationDetailed(paymentAccessoryOptions.contains(MockConfiguration.PaymentAccessoryOptions.ONLINE_PIN) ?
                    PaymentDetailsCustomerVerificationDetailed.PIN_ONLINE : PaymentDetailsCustomerVerificationDetailed.PIN_OFFLINE_ENCIPHERED);

            //call pin display start
            DefaultPinInformation pinInformation = new DefaultPinInformation(PinInformationStatus.STARTED, PinInformation.PinType.ONLINE, 0);

            String[] pinEntry = DefaultPinInformation.constructPINEntryText(pinInformation,
                    mAccessory.getDisplayModule().getLineWidth(),
                    mAccessory.getLocale());

            // Sent on the listener directly, so the listener must not be null here.
            pinListener.pinUpdate(mAccessory, transaction, pinInformation, pinEntry);


            // Shows four digits and then a LAST_TRY screen, or INCORRECT when PIN_RETRY is set,
            // since RETRY wins over LAST_TRY; the flow then goes on below.
            if (paymentAccessoryOptions.contains(MockConfiguration.PaymentAccessoryOptions.PIN_LAST_TRY) || paymentAccessoryOptions.contains(MockConfiguration.PaymentAccessoryOptions.PIN_RETRY)) {
                simulatePinEntry(transaction, pinListener, 4);

                PinInformationStatus status = PinInformationStatus.LAST_TRY;
                if (paymentAccessoryOptions.contains(MockConfiguration.PaymentAccessoryOptions.PIN_RETRY)) {
                    //call pin display show incorrect
                    status = PinInformationStatus.INCORRECT;
                }
                DefaultPinInformation pinInformation2 = new DefaultPinInformation(status, PinInformation.PinType.ONLINE, 0);
                String[] pinEntry2 = DefaultPinInformation.constructPINEntryText(pinInformation2,
                        mAccessory.getDisplayModule().getLineWidth(),
                        mAccessory.getLocale());
                pinListener.pinUpdate(mAccessory, transaction, pinInformation2, pinEntry2);
            }


            // ABORT takes precedence over the options: two digits (three updates), then cancel,
            // and the method returns true.
            if (MockConfiguration.PaymentAccessoryBehavior.ABORT == configuration.getPaymentAccessoryBehavior()) {
                simulatePinEntry(transaction, pinListener, 2);
                pinListener.cancel(mAccessory, transaction, CancelReason.USER_CANCELED);
            } else if (paymentAccessoryOptions.contains(MockConfiguration.PaymentAccessoryOptions.ONLINE_PIN)) {
                simulatePinEntry(transaction, pinListener, 4);
                // Online PIN counts as entered after four digits, with no completed screen, and
                // processing continues.
                return false;
            } else {
                //fill pin entry

                if (paymentAccessoryOptions.contains(MockConfiguration.PaymentAccessoryOptions.PIN_ASK_OK)) {
                    simulatePinEntry(transaction, pinListener, 4);
                    // A COMPLETED screen with four digits, then false so processing continues.
                    DefaultPinInformation pinInformation2 = new DefaultPinInformation(PinInformationStatus.COMPLETED, PinInformation.PinType.ONLINE, 4);

                    //call pin display show completed
                    String[] pinEntry2 = DefaultPinInformation.constructPINEntryText(pinInformation2,
                            mAccessory.getDisplayModule().getLineWidth(),
                            mAccessory.getLocale());

                    pinListener.pinUpdate(mAccessory, transaction, pinInformation2, pinEntry2);
                    return false;

                } else if (paymentAccessoryOptions.contains(MockConfiguration.PaymentAccessoryOptions.PIN_WRONG)) {
                    simulatePinEntry(transaction, pinListener, 4);
                    // An INCORRECT screen with four digits; the transaction is then declined
                    // below.
                    DefaultPinInformation pinInformation2 = new DefaultPinInformation(PinInformationStatus.INCORRECT, PinInformation.PinType.ONLINE, 4);

                    //call pin display show incorrect
                    String[] pinEntry2 = DefaultPinInformation.constructPINEntryText(pinInformation2,
                            mAccessory.getDisplayModule().getLineWidth(),
                            mAccessory.getLocale());

                    pinListener.pinUpdate(mAccessory, transaction, pinInformation2, pinEntry2);
                }

                // Reached only with PIN_WRONG set and PIN_ASK_OK and ONLINE_PIN absent, since
                // those two returned above.
                declineTransaction(transaction, TransactionStatusDetailsCodes.DECLINED_PIN_WRONG);

                // The declined callback comes after a long background wait, while true is returned
                // at once.
                Task.callInBackground(() -> {
                    delay.waitDelayLong();
                    pinListener.declined(mAccessory, transaction);
                    return null;
                });
            }
            return true;
        }
        // None of the three PIN options is set, so the caller proceeds without a PIN.
        return false;
    }
}
