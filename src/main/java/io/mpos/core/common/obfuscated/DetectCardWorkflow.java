/*
 * Runs card detection on the transaction's accessory as a state machine driven by
 * cardDetectionState. startDetection opens a profiler measurement and calls runStateAction.
 * runStateAction filters interfaces against the configuration and then voids, fails, starts
 * contactless or shows a prompt. After a prompt, detection can wait for card removal before
 * detectCardOnInterfaces starts. The detect listener turns the result into payment details, a
 * magstripe fallback rerun, a contactless start on opt-out, an insert-only prompt on consumer
 * choice, or a new prompt. The measurement is closed in onCancel, onPaymentDetails or
 * returnFailure.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.errors.ErrorType;
import io.mpos.errors.MposError;
import io.mpos.paymentdetails.PaymentDetailsSource;
import io.mpos.shared.accessories.modules.AbstractCardProcessingModule;
import io.mpos.shared.accessories.modules.DisplayHtmlData;
import io.mpos.shared.accessories.modules.DisplayHtmlDataType;
import io.mpos.shared.accessories.modules.listener.CardProcessingDetectCardListener;
import io.mpos.shared.accessories.modules.listener.CardProcessingRemoveCardListener;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessFailureListenerFactory;
import io.mpos.shared.accessories.payment.AbstractPaymentAccessory;
import io.mpos.shared.errors.DefaultMposError;
import io.mpos.shared.helper.Profiler;
import io.mpos.shared.localization.LocalizationPrompt;
import io.mpos.shared.paymentdetails.DefaultPaymentDetails;
import io.mpos.shared.paymentdetails.MagstripeInformation;
import io.mpos.shared.paymentdetails.PaymentDetailsFallbackReason;
import io.mpos.shared.paymentdetails.PaymentDetailsMagstripeWrapper;
import io.mpos.shared.paymentdetails.PaymentDetailsSchemesContainer;
import io.mpos.shared.provider.CardHelper;
import io.mpos.shared.provider.ProcessingOptions;
import io.mpos.shared.provider.ProcessingOptionsContainer;
import io.mpos.shared.provider.configuration.Configuration;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.shared.workflows.util.ConsumerChoiceHelper;
import io.mpos.transactions.TransactionState;
import io.mpos.transactions.TransactionStatusDetailsCodes;
import io.mpos.transactions.TransactionType;

import java.util.EnumSet;
import java.util.Locale;

/**
 * Workflow step that detects cards via the accessory which a transaction is launched for.
 */
public class DetectCardWorkflow extends AbstractCardDetectionWorkflow {

    /**
     * startDetection resets this to false, and the WAITING_FOR_CARD_ALLOW_CONTACTLESS_UPGRADE
     * state sets it to true. It then adds the OPT_OUT_AVAILABLE trait and makes the prompts offer
     * NFC. It also makes a USER_OPTED_OUT cancel start contactless instead of cancelling. The
     * value persists across reruns of runStateAction within one detection.
     */
    private boolean optOutAvailable;

    public DetectCardWorkflow(TransactionProcessor2 transactionProcessor, Configuration configuration, Locale locale, DefaultTransaction transaction, TransactionFlowFactory transactionFlowFactory, Profiler profiler) {
        super(transactionProcessor, configuration, locale, transaction, transactionFlowFactory, profiler, new CardStep());
    }

    /**
     * Only magstripe and ICC shape the prompt, and NFC presence is ignored. For example,
     * {MAGSTRIPE, ICC, NFC} with offerContactless false gives INSERT_OR_SWIPE_CARD, {ICC, NFC}
     * gives INSERT_CARD, and {NFC} alone gives NONE.
     */
    private LocalizationPrompt interfacePrompt(EnumSet<AbstractCardProcessingModule.ActiveInterface> filteredInterfaces, boolean offerContactless) {
        if (filteredInterfaces.contains(AbstractCardProcessingModule.ActiveInterface.MAGSTRIPE) && filteredInterfaces.contains(AbstractCardProcessingModule.ActiveInterface.ICC)) {
            if (offerContactless) {
                return LocalizationPrompt.INSERT_OR_SWIPE_CARD_ACTIVATE_NFC;
            } else {
                return LocalizationPrompt.INSERT_OR_SWIPE_CARD;
            }
        } else if (filteredInterfaces.contains(AbstractCardProcessingModule.ActiveInterface.MAGSTRIPE)) {
            return LocalizationPrompt.SWIPE_CARD;
        } else if (filteredInterfaces.contains(AbstractCardProcessingModule.ActiveInterface.ICC)) {
            return LocalizationPrompt.INSERT_CARD;
        }
        return LocalizationPrompt.NONE;
    }

    /**
     * The set is built fresh on each call, so it reflects the current optOutAvailable and
     * configuration; it is empty when neither condition holds.
     */
    private EnumSet<AbstractCardProcessingModule.CardProcessingTrait> enabledCardProcessingTraits(ProcessingOptionsContainer processingOptionsContainer) {
        EnumSet<AbstractCardProcessingModule.CardProcessingTrait> traits = EnumSet.noneOf(AbstractCardProcessingModule.CardProcessingTrait.class);
        if (optOutAvailable) {
            traits.add(AbstractCardProcessingModule.CardProcessingTrait.OPT_OUT_AVAILABLE);
        }
        if (ConsumerChoiceHelper.isConsumerChoiceEnabled(processingOptionsContainer.getAccessoryBehaviors(), transaction)) {
            traits.add(AbstractCardProcessingModule.CardProcessingTrait.CONSUMER_CHOICE_AVAILABLE);
        }
        return traits;
    }

    private void handleMagstripeCard(MagstripeInformation magstripeInformation) {
        DefaultPaymentDetails paymentDetails = new DefaultPaymentDetails();
        // A swipe accepted while the state is MAGSTRIPE_FALLBACK_ALLOWED is marked as a fallback;
        // this is the state set after an ICC card type was detected. Any other swipe is marked as
        // plain magnetic stripe.
        paymentDetails.setSource(cardDetectionState == CardDetectionState.MAGSTRIPE_FALLBACK_ALLOWED ? PaymentDetailsSource.MAGNETIC_STRIPE_FALLBACK : PaymentDetailsSource.MAGNETIC_STRIPE);

        PaymentDetailsMagstripeWrapper magstripeWrapper = new PaymentDetailsMagstripeWrapper(paymentDetails);
        magstripeWrapper.setMagstripeInformation(magstripeInformation);

        // The scheme is derived from the masked account number, and its display name is then
        // looked up from that scheme.
        paymentDetails.setScheme(CardHelper.schemeForAccountNumber(magstripeInformation.getMaskedAccountNumber(), true));
        magstripeWrapper.setSchemeName(PaymentDetailsSchemesContainer.schemeNameForScheme(paymentDetails.getScheme()));

        // The accessory is told to return to its idle screen after a timeout before the details
        // are handed on; handleIccCard does the same.
        super.transaction.getAccessory().getDisplayModule().displayIdleScreenAfterTimeout();
        onPaymentDetails(paymentDetails);
    }

    /**
     * Waits for the card to be removed and then restarts detection on the same interfaces. A
     * cancel goes through handleCancel, and a failure records the error on the transaction and
     * errors it.
     */
    private void awaitCardRemoval(EnumSet<AbstractCardProcessingModule.ActiveInterface> interfaces) {
        transaction.getAccessory().getCardProcessingModule().detectCardRemoval(new CardProcessingRemoveCardListener() {
            @Override
            public void cancel(PaymentAccessory paymentAccessory, AbstractCardProcessingModule.CancelReason cancelReason) {
                handleCancel(cancelReason);
            }

            @Override
            public void failure(PaymentAccessory paymentAccessory, MposError mposError) {
                transaction.setError(mposError);
                errorTransaction();
            }

            @Override
            public void success(PaymentAccessory paymentAccessory) {
                detectCardOnInterfaces(interfaces);
            }
        }, false);
    }

    private void showCardPrompt(final boolean requireCardRemoval, final LocalizationPrompt prompt, final EnumSet<AbstractCardProcessingModule.ActiveInterface> interfaces) {

        AbstractPaymentAccessory accessory = transaction.getAccessory();

        // Two texts are built for the prompt: one localized without the accessory, passed as the
        // plain text to display, and one localized for the accessory, used as the HTML content.
        String[] textToDisplay = paymentTextDisplayerHelper.localizePromptWithoutAccessory(transaction.getType(), null, prompt, createAmountString());
        String[] notDisplayext = paymentTextDisplayerHelper.localizePrompt(accessory, transaction.getType(), null, prompt, createAmountString());

        DisplayHtmlData.Builder htmlBuilder = new DisplayHtmlData.Builder(notDisplayext, DisplayHtmlDataType.GenericType.INSTANCE);

        // The payment details must already be set on the transaction, since they are read and cast
        // here with no null check.
        boolean manualCardApplication = ((DefaultPaymentDetails)transaction.getPaymentDetails()).getManualApplicationSelection();

        // The consumer-choice footer is left off once manual application selection is recorded,
        // which the CONSUMER_CHOICE_SELECTED cancel path does. This stops the footer from being
        // offered again after the choice is made.
        if (ConsumerChoiceHelper.isConsumerChoiceEnabled(getConfiguration().getProcessingOptionsContainer().getAccessoryBehaviors(), transaction) && !manualCardApplication)  {
            htmlBuilder.setFooterText(ConsumerChoiceHelper.getConsumerChoiceFooterText(transaction));
        }

        DisplayHtmlData displayHtmlData = htmlBuilder.build();

        // Detection starts only after the prompt has been displayed. If the display fails, the
        // transaction is errored instead of detecting.
        paymentTextDisplayerHelper.showHtmlPrompt(accessory, prompt, displayHtmlData, textToDisplay, GenericOperationSuccessFailureListenerFactory.genericOperationSuccessFailureListener(
                (paymentAccessory, localizationPrompt) -> {
                    if (requireCardRemoval) {
                        awaitCardRemoval(interfaces);
                    } else {
                        detectCardOnInterfaces(interfaces);
                    }
                }, (paymentAccessory, mposError) -> {
                    transaction.setError(mposError);
                    errorTransaction();
                }
        ));
    }

    /**
     * Unlike showCardPrompt, a failure to display this prompt does not end the transaction;
     * detection on the given interfaces starts anyway.
     */
    private void showInsertCardPrompt(final boolean requireCardRemoval, final EnumSet<AbstractCardProcessingModule.ActiveInterface> interfaces) {
        AbstractPaymentAccessory accessory = transaction.getAccessory();
        paymentTextDisplayerHelper.showPromptForType(accessory, GenericOperationSuccessFailureListenerFactory.genericOperationSuccessFailureListener(
                (paymentAccessory, localizationPrompt) -> {
                    if (requireCardRemoval) {
                        awaitCardRemoval(interfaces);
                    } else {
                        detectCardOnInterfaces(interfaces);
                    }
                }, (paymentAccessory, mposError) -> detectCardOnInterfaces(interfaces)
        ), LocalizationPrompt.INSERT_CARD, transaction.getType(), transaction.getAmount(), transaction.getCurrency(), createAmountString());
    }

    /**
     * Each state picks the interfaces to listen on, whether the card must first be removed, and
     * which prompt to show. Some states end early by voiding, failing, starting contactless or
     * showing the insert-only prompt. The rest fall through to showCardPrompt.
     */
    private void runStateAction() {
        ProcessingOptionsContainer container = getConfiguration().getProcessingOptionsContainer();
        EnumSet<AbstractCardProcessingModule.ActiveInterface> interfaces;

        LocalizationPrompt prompt;
        DefaultMposError mposError;
        boolean requireCardRemoval;
        switch (cardDetectionState) {
            case MAGSTRIPE_FALLBACK_ALLOWED:
                // Voiding is checked before any interface filtering, so a configuration that voids
                // on magstripe fallback ends here without prompting.
                if (isVoidOnMagstripeFallback()) {
                    voidCardTransaction();
                    return;
                }
                interfaces = ActiveInterfaceFilter.filterActiveInterfaces(container, EnumSet.of(AbstractCardProcessingModule.ActiveInterface.MAGSTRIPE));
                // Removal is required when the payment details' source is ICC, which the ICC
                // card-type path sets just before re-entering here. For example, after that path
                // the prompt is SWIPE_CARD, detection waits for removal, and then listens on
                // MAGSTRIPE only.
                requireCardRemoval = isIccSource();
                prompt = LocalizationPrompt.SWIPE_CARD;
                break;
            case WAITING_FOR_CARD_ICC_ONLY:
                interfaces = ActiveInterfaceFilter.filterActiveInterfaces(container, EnumSet.of(AbstractCardProcessingModule.ActiveInterface.ICC));
                if (interfaces.isEmpty()) {
                    mposError = new DefaultMposError(ErrorType.TRANSACTION_ERROR, "No allowed interface found for the transaction execution.");
                    returnFailure(mposError);
                    return;
                }
                requireCardRemoval = false;
                prompt = LocalizationPrompt.INSERT_CARD;
                break;
            // Zero-CVM handling skips the contact prompts entirely and goes straight to
            // contactless with the zero-CVM limit mode.
            case WAITING_FOR_CARD_ZERO_CVM_REQUIRED:
                startContactless(ContactlessMode.CONTACTLESS_CVM_LIMIT_ZERO);
                return;
            case WAITING_FOR_CARD_ALLOW_CONTACTLESS_UPGRADE:
                interfaces = ActiveInterfaceFilter.filterActiveInterfaces(container, EnumSet.of(AbstractCardProcessingModule.ActiveInterface.MAGSTRIPE, AbstractCardProcessingModule.ActiveInterface.ICC));
                if (interfaces.isEmpty()) {
                    mposError = new DefaultMposError(ErrorType.TRANSACTION_ERROR, "No allowed interface found for the transaction execution.");
                    returnFailure(mposError);
                    return;
                }
                // In this state the prompt offers NFC and the cardholder may opt out, which
                // detectCardOnInterfaces turns into a contactless start.
                optOutAvailable = true;
                prompt = interfacePrompt(interfaces, true);
                requireCardRemoval = false;
                break;
            case WAITING_FOR_CARD:
                // NFC is included in the filter so that detection listens on it, but
                // interfacePrompt ignores NFC when it picks the wording.
                interfaces = ActiveInterfaceFilter.filterActiveInterfaces(container, EnumSet.of(AbstractCardProcessingModule.ActiveInterface.MAGSTRIPE, AbstractCardProcessingModule.ActiveInterface.ICC, AbstractCardProcessingModule.ActiveInterface.NFC));
                if (interfaces.isEmpty()) {
                    mposError = new DefaultMposError(ErrorType.TRANSACTION_ERROR, "No allowed interface found for the transaction execution.");
                    returnFailure(mposError);
                    return;
                }
                prompt = interfacePrompt(interfaces, optOutAvailable);
                requireCardRemoval = false;
                break;
            case INSERT_REQUIRED:
                // The insert-required state neither checks for an empty interface set nor sets a
                // removal requirement; it hands the filtered set to showInsertCardPrompt.
                interfaces = ActiveInterfaceFilter.filterActiveInterfaces(container, EnumSet.of(AbstractCardProcessingModule.ActiveInterface.ICC));
                showInsertCardPrompt(false, interfaces);
                return;
            case CARD_NOT_SUPPORTED:
                interfaces = ActiveInterfaceFilter.filterActiveInterfaces(container, EnumSet.of(AbstractCardProcessingModule.ActiveInterface.MAGSTRIPE, AbstractCardProcessingModule.ActiveInterface.ICC, AbstractCardProcessingModule.ActiveInterface.NFC));
                // The void decision is checked before the empty-interface check, so a transaction
                // that should be voided is voided even when no interface is allowed.
                if (shouldVoidTransaction()) {
                    voidCardTransaction();
                    return;
                }
                if (interfaces.isEmpty()) {
                    mposError = new DefaultMposError(ErrorType.TRANSACTION_ERROR, "No allowed interface found for the transaction execution.");
                    returnFailure(mposError);
                    return;
                }
                requireCardRemoval = isIccSource();
                prompt = LocalizationPrompt.CARD_NOT_SUPPORTED_ICC_MAGSTRIPE;
                break;
            default:
                // All seven states are handled above, so this branch does nothing unless new
                // states are added.
                return;
        }
        // This is the shared tail for the states that broke out of the switch with interfaces,
        // prompt and removal flag set.
        showCardPrompt(requireCardRemoval, prompt, interfaces);
    }

    private void detectCardOnInterfaces(EnumSet<AbstractCardProcessingModule.ActiveInterface> filteredInterfaces) {
        PaymentAccessory accessory = transaction.getAccessory();

        final ProcessingOptionsContainer container = getConfiguration().getProcessingOptionsContainer();

        // orthogonal traits
        EnumSet<AbstractCardProcessingModule.CardProcessingTrait> traits = enabledCardProcessingTraits(container);

        accessory.getCardProcessingModule().detectCardOnInterface(filteredInterfaces, traits, new CardProcessingDetectCardListener() {
            @Override
            public void cancel(PaymentAccessory paymentAccessory, AbstractCardProcessingModule.CancelReason cancelReason) {
                // An opt-out is honoured only when it was offered; otherwise the cancel falls
                // through to handleCancel like any other reason.
                if (cancelReason == AbstractCardProcessingModule.CancelReason.USER_OPTED_OUT && optOutAvailable) {
                    startContactless(ContactlessMode.CONTACTLESS);
                    return;
                }
                // Choosing an application manually marks the payment details and re-prompts for
                // insertion on ICC alone. The mark also suppresses the consumer-choice footer on
                // later prompts.
                if (cancelReason == AbstractCardProcessingModule.CancelReason.CONSUMER_CHOICE_SELECTED) {
                    ((DefaultPaymentDetails)transaction.getPaymentDetails()).setManualApplicationSelection(true);

                    showInsertCardPrompt(false, ActiveInterfaceFilter.filterActiveInterfaces(container, EnumSet.of(AbstractCardProcessingModule.ActiveInterface.ICC)));
                } else {
                    handleCancel(cancelReason);
                }
            }

            @Override
            public void failure(PaymentAccessory paymentAccessory, MposError mposError) {
                transaction.setError(mposError);
                errorTransaction();
            }

            @Override
            public void success(PaymentAccessory paymentAccessory, AbstractCardProcessingModule.CardType cardType, MagstripeInformation magstripeInformation) {

                // The EMV card type moves the transaction to card identification and hands on
                // fresh ICC payment details.
                if (cardType == AbstractCardProcessingModule.CardType.EMV) {
                    transaction.propagateStateChange(TransactionState.AWAITING_CARD_IDENTIFICATION);
                    handleIccCard();
                } else if (cardType == AbstractCardProcessingModule.CardType.ICC) {
                    // The ICC card type records a card-error fallback on the existing payment
                    // details. It then switches to the fallback state and reruns the state action.
                    // That rerun voids, if configured, or prompts a swipe after the card is
                    // removed.
                    cardDetectionState = CardDetectionState.MAGSTRIPE_FALLBACK_ALLOWED;

                    ((DefaultPaymentDetails)transaction.getPaymentDetails()).setFallback(true);
                    ((DefaultPaymentDetails)transaction.getPaymentDetails()).setSource(PaymentDetailsSource.ICC);
                    ((DefaultPaymentDetails)transaction.getPaymentDetails()).setFallbackReason(PaymentDetailsFallbackReason.CARD_ERROR);

                    runStateAction();
                } else if (cardType == AbstractCardProcessingModule.CardType.MAGSTRIPE) {
                    transaction.propagateStateChange(TransactionState.AWAITING_CARD_IDENTIFICATION);
                    handleMagstripeCard(magstripeInformation);
                } else {
                    // reevaluate allowed interfaces, then prompt with these interfaces.
                    EnumSet<AbstractCardProcessingModule.ActiveInterface> reevaluatedInterfaces = ActiveInterfaceFilter.filterActiveInterfaces(container, EnumSet.of(AbstractCardProcessingModule.ActiveInterface.MAGSTRIPE, AbstractCardProcessingModule.ActiveInterface.ICC, AbstractCardProcessingModule.ActiveInterface.NFC));
                    showCardPrompt(false, interfacePrompt(reevaluatedInterfaces, optOutAvailable), reevaluatedInterfaces);
                }
            }
        });
    }

    private void voidCardTransaction() {
        // Verification transactions get an account-verification error code. All other types get
        // the invalid-card code, and only the message depends on whether the fallback reason was
        // no matching application.
        PaymentDetailsFallbackReason fallbackReason = ((DefaultPaymentDetails)transaction.getPaymentDetails()).getFallbackReason();
        TransactionStatusDetailsCodes errorCode;
        if(transaction.getType() == TransactionType.VERIFICATION) {
            transaction.setError(new DefaultMposError(ErrorType.ACCOUNT_VERIFICATION_NOT_SUPPORTED_BY_CARD, "Account Verification is not supported by the card scheme."));
            errorCode = TransactionStatusDetailsCodes.ERROR_ACCOUNT_VERIFICATION_NOT_SUPPORTED_BY_CARD;
        }
        else {
            if (PaymentDetailsFallbackReason.CARD_NO_MATCHING_APPLICATION.equals(fallbackReason)) {
                transaction.setError(new DefaultMposError(ErrorType.TRANSACTION_ERROR, "Configured behaviour is to void transactions in case of no matching application."));
            } else {
                transaction.setError(new DefaultMposError(ErrorType.TRANSACTION_ERROR, "Configured behaviour is to void transactions in case of invalid card."));
            }
            errorCode = TransactionStatusDetailsCodes.ERROR_CARD_INVALID_CARD;
        }
        returnWithCode(errorCode);
    }

    private boolean isVoidOnMagstripeFallback() {
        return getConfiguration().getProcessingOptionsContainer().getAccessoryBehaviors().contains(ProcessingOptions.Behavior.VOID_ON_MAGSTRIPE_FALLBACK);
    }

    private boolean shouldVoidTransaction(){
        // Verification is always voided here. Other types are voided only when
        // VOID_ON_TRY_ANOTHER_CARD is configured and the recorded source is a contact one. The
        // payment details must be present, since their source is read without a null check.
        if (transaction.getType().equals(TransactionType.VERIFICATION)){
            return true;
        }
        return getConfiguration().getProcessingOptionsContainer().getAccessoryBehaviors().contains(ProcessingOptions.Behavior.VOID_ON_TRY_ANOTHER_CARD) &&
                transaction.getPaymentDetails().getSource().isContact();
    }

    private boolean isIccSource() {
        // This check is null-safe, unlike the other payment-details reads in this class, and
        // returns true only for an ICC source.
        if (transaction.getPaymentDetails() == null) {
            return false;
        }

        switch (transaction.getPaymentDetails().getSource()) {
            case ICC:
                return true;
            default:
                return false;
        }
    }

    private void handleIccCard() {
        DefaultPaymentDetails paymentDetails = new DefaultPaymentDetails();
        paymentDetails.setSource(PaymentDetailsSource.ICC);
        super.transaction.getAccessory().getDisplayModule().displayIdleScreenAfterTimeout();
        onPaymentDetails(paymentDetails);
    }

    @Override
    protected void internalStart() {
    }

    @Override
    protected void startDetection() {
        getProfiler().beginMeasurement(Profiler.Category.TRANSACTION_PROCESSING_DETECTING_CARD, "detecting card");

        // The opt-out flag is cleared so that an opt-out offered in an earlier detection does not
        // carry into this one.
        optOutAvailable = false;
        runStateAction();
    }

    @Override
    protected void onCancel(AbstractCardProcessingModule.CancelReason cancelReason) {
        // The detection measurement is closed with the cancel reason before base cancellation
        // runs.
        getProfiler().endMeasurement(Profiler.Category.TRANSACTION_PROCESSING_DETECTING_CARD, "cancel detecting card for reason " + cancelReason.name());

        super.onCancel(cancelReason);
    }

    @Override
    protected void onPaymentDetails(DefaultPaymentDetails paymentDetails) {
        // Receiving card information ends the detection measurement before the base class starts
        // the follow-up workflow.
        getProfiler().endMeasurement(Profiler.Category.TRANSACTION_PROCESSING_DETECTING_CARD, "got card information, now starting appropriate workflow");

        super.onPaymentDetails(paymentDetails);
    }

    @Override
    public void returnFailure(final MposError mposError) {
        // mposError is null where a contactless payment run from here ends declined.
        getProfiler().endMeasurementWithError(Profiler.Category.TRANSACTION_PROCESSING_DETECTING_CARD, String.valueOf(mposError));

        // The measurement is closed before delegating, with String.valueOf giving the text "null"
        // when no error object is passed.
        super.returnFailure(mposError);
    }

}
