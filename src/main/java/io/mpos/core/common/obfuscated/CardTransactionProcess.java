/*
 * Runs a card transaction as a chain of asynchronous steps: connect to the accessory, check it for
 * updates, create the transaction through the payment step when there is none yet, execute it on
 * the accessory, then disconnect and complete. Each step is attached before it starts and detached
 * first thing in its callback. The callback's status picks the next method, so control passes from
 * callback to callback instead of returning. TransactionData holds the type, transaction and
 * accessory that every step shares, while ProcessDetailsNotifier holds the state reported to
 * listeners. The chain ends in completeProcess, which reports the outcome, stops profiling, clears
 * the tracker flag and resets the shared data.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.accessories.Accessory;
import io.mpos.errors.ErrorType;
import io.mpos.errors.MposError;
import io.mpos.errors.MposRuntimeException;
import io.mpos.paymentdetails.ApplicationInformation;
import io.mpos.platform.EventDispatcher;
import io.mpos.shared.helper.Profiler;
import io.mpos.shared.paymentdetails.DefaultPaymentDetails;
import io.mpos.shared.processors.payworks.services.response.dto.serialization.TransactionStatusDetailsCodesSerializer;
import io.mpos.shared.transactionprovider.ProcessTracker;
import io.mpos.shared.transactions.CurrencyWrapper;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.transactionprovider.TransactionProcessDetails;
import io.mpos.transactionprovider.TransactionProcessDetailsState;
import io.mpos.transactionprovider.TransactionProcessDetailsStateDetails;
import io.mpos.transactionprovider.TransactionProcessListener;
import io.mpos.transactions.AbortReason;
import io.mpos.transactions.Currency;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.TransactionMode;
import io.mpos.transactions.TransactionStatus;
import io.mpos.transactions.TransactionStatusDetailsCodes;
import io.mpos.transactions.TransactionType;
import io.mpos.transactions.TransactionWorkflowType;

import java.math.BigDecimal;

public class CardTransactionProcess extends AbstractStepTransactionProcess {
    private static String processName = "dI";
    private final AbortTransactionStep abortStep;
    private final AccessoryStep updateStep;
    private final ConnectToAccessoryStep connectStep;
    private final PaymentStep paymentStep;
    private final ProcessDetailsNotifier processNotifier;
    /**
     * Shared by every step callback; reset clears it once the process has completed.
     */
    private final TransactionData processData;
    private final ProcessTracker processTracker;
    private final DisconnectFromAccessoryStep disconnectStep;
    private final ExecuteTransactionStep transactionStep;
    private final Profiler profiler;

    /**
     * Builds a process that starts from a transaction type alone, so the data holds no transaction
     * and proceedAfterUpdates runs the payment step to create one. The notifier is registered with
     * the process context and reports INITIALIZED before start is ever called.
     */
    CardTransactionProcess(ProcessTracker processTracker, ConnectToAccessoryStep connectStep, AccessoryStep updateStep, PaymentStep paymentStep, ExecuteTransactionStep transactionStep, DisconnectFromAccessoryStep disconnectStep, AbortTransactionStep abortStep, TransactionType type, ProcessContext processContext, EventDispatcher eventDispatcher, TransactionProcessListener transactionProcessListener, Profiler profiler) {
        super(processName);
        this.processNotifier = new ProcessDetailsNotifier(processName, this, eventDispatcher, transactionProcessListener);
        this.processData = new TransactionData();
        this.processTracker = processTracker;
        this.profiler = profiler;
        this.connectStep = connectStep;
        this.updateStep = updateStep;
        this.paymentStep = paymentStep;
        this.transactionStep = transactionStep;
        this.disconnectStep = disconnectStep;
        this.abortStep = abortStep;
        this.processData.setTransactionType(type);
        processContext.setNotifier(this.processNotifier);
        this.processNotifier.updateStateDetails(TransactionProcessDetailsStateDetails.INITIALIZED, this.processData.getTransactionType());
    }

    /**
     * Builds a process around an existing transaction, with no payment step. As long as the stored
     * transaction is non-null, proceedAfterUpdates goes straight to the transaction step. The
     * notifier also gets the transaction, so listeners can see it from the start.
     */
    CardTransactionProcess(ProcessTracker processTracker, ConnectToAccessoryStep connectStep, AccessoryStep updateStep, ExecuteTransactionStep transactionStep, DisconnectFromAccessoryStep disconnectStep, AbortTransactionStep abortStep, Transaction transaction, ProcessContext processContext, EventDispatcher eventDispatcher, TransactionProcessListener transactionProcessListener, Profiler profiler) {
        super(processName);
        this.processNotifier = new ProcessDetailsNotifier(processName, this, eventDispatcher, transactionProcessListener);
        this.processData = new TransactionData();
        this.processTracker = processTracker;
        this.profiler = profiler;
        this.connectStep = connectStep;
        this.updateStep = updateStep;
        this.paymentStep = null;
        this.transactionStep = transactionStep;
        this.disconnectStep = disconnectStep;
        this.abortStep = abortStep;
        this.processData.setTransactionType(transaction.getType());
        this.processData.setTransaction((DefaultTransaction) transaction);
        processContext.setNotifier(this.processNotifier);
        this.processNotifier.updateStateDetails(TransactionProcessDetailsStateDetails.INITIALIZED, this.processData.getTransactionType());
        this.processNotifier.setTransaction(transaction);
    }

    public static CardTransactionProcess createForType(ProcessTracker processTracker, ConnectToAccessoryStep connectStep, AccessoryStep updateStep, PaymentStep paymentStep, ExecuteTransactionStep transactionStep, DisconnectFromAccessoryStep disconnectFromAccessoryStep, AbortTransactionStep abortTransactionStep, TransactionType transactionType, ProcessContext processContext, EventDispatcher eventDispatcher, TransactionProcessListener transactionProcessListener, Profiler profiler) {
        return new CardTransactionProcess(processTracker, connectStep, updateStep, paymentStep, transactionStep, disconnectFromAccessoryStep, abortTransactionStep, transactionType, processContext, eventDispatcher, transactionProcessListener, profiler);
    }

    public static CardTransactionProcess createForTransaction(ProcessTracker processTracker, ConnectToAccessoryStep connectStep, AccessoryStep updateStep, ExecuteTransactionStep transactionStep, DisconnectFromAccessoryStep disconnectFromAccessoryStep, AbortTransactionStep abortTransactionStep, Transaction transaction, ProcessContext processContext, EventDispatcher eventDispatcher, TransactionProcessListener transactionProcessListener, Profiler profiler) {
        return new CardTransactionProcess(processTracker, connectStep, updateStep, transactionStep, disconnectFromAccessoryStep, abortTransactionStep, transaction, processContext, eventDispatcher, transactionProcessListener, profiler);
    }

    /**
     * Reports a failure and then disconnects. The failure is marked inconclusive only when a
     * non-null transaction has status INCONCLUSIVE, and a null transaction always reports false.
     * The transaction is stored before disconnecting so completeProcess can build result
     * information from it.
     */
    private void failWith(Transaction transaction, MposError error) {
        boolean inconclusive = true;
        log.formatTransactionError("transactionFailed", transaction, error);
        if (transaction != null) {
            ProcessDetailsNotifier processDetailsNotifier = this.processNotifier;
            if (transaction.getStatus() != TransactionStatus.INCONCLUSIVE) {
                inconclusive = false;
            }
            processDetailsNotifier.fail(error, inconclusive, this.processData.getTransactionType());
            this.processData.setTransaction((DefaultTransaction) transaction);
        } else {
            this.processNotifier.fail(error, false, this.processData.getTransactionType());
        }
        disconnectAccessory();
    }

    /**
     * Asks the abort step to cancel a transaction that already exists. The process ends as aborted
     * whether that abort succeeds or fails. Any other status throws INTERNAL_INCONSISTENCY from
     * inside the callback.
     */
    private void abortWith(Transaction transaction, AbortReason reason) {
        attachStep(this.abortStep);
        this.abortStep.abort(transaction, reason, result -> {
            detachStep();
            switch (result.getStatus()) {
                case SUCCESS:
                case FAILED:
                    abortProcess();
                    return;
                default:
                    throw new MposRuntimeException(ErrorType.INTERNAL_INCONSISTENCY, "Invalid state return by abort process step");
            }
        });
    }

    /**
     * First step after start. On success the accessory is stored, and that is what later lets
     * disconnectAccessory run the disconnect step. On failure the process calls completeProcess
     * directly, so the disconnect step is skipped.
     */
    private void connectToAccessory() {
        log.info("connectToAccessory");
        attachStep(this.connectStep);
        this.connectStep.start(this.processData.getTransactionType(), result -> {
            detachStep();
            switch (result.getStatus()) {
                case SUCCESS:
                    log.info("accessory connect success");
                    this.processData.setAccessory(result.getAccessory());
                    checkForAccessoryUpdates();
                    return;
                case FAILED:
                    log.info(String.format("accessory connect failed '%s'", result.getError()));
                    this.processNotifier.fail(result.getError(), false, this.processData.getTransactionType());
                    completeProcess();
                    return;
                case ABORTED:
                    log.info("accessory connect aborted");
                    abortProcess();
                    return;
                default:
                    return;
            }
        });
    }

    /**
     * Runs only after a successful connect. Unlike a connect failure, an update failure goes
     * through disconnectAccessory, because an accessory is now stored.
     */
    private void checkForAccessoryUpdates() {
        log.info("checkForAccessoryUpdates");
        attachStep(this.updateStep);
        this.updateStep.start(this.processData.getTransactionType(), this.processData.getAccessory(), result -> {
            detachStep();
            switch (result.getStatus()) {
                case SUCCESS:
                    log.info("accessory update succeeded.");
                    proceedAfterUpdates();
                    return;
                case FAILED:
                    log.info(String.format("accessory update failed '%s'", result.getError()));
                    this.processNotifier.fail(result.getError(), false, this.processData.getTransactionType());
                    disconnectAccessory();
                    return;
                case ABORTED:
                    log.info("accessory update aborted.");
                    abortProcess();
                    return;
                default:
                    return;
            }
        });
    }

    /**
     * The stored transaction chooses the branch: the type-based constructor leaves it null, so the
     * payment step must create one before execution.
     */
    private void proceedAfterUpdates() {
        if (this.processData.getTransaction() == null) {
            runPaymentStep();
        } else {
            runTransactionStep();
        }
    }

    private void runPaymentStep() {
        attachStep(this.paymentStep);
        this.paymentStep.start(result -> {
            detachStep();
            switch (result.getStatus()) {
                case SUCCESS:
                    // The new transaction is stored, handed to the notifier and announced to
                    // listeners before it is marked as gift card and executed.
                    this.processData.setTransaction(result.getResult());
                    this.processNotifier.setTransaction(result.getResult());
                    this.processNotifier.notifyTransactionAvailable();
                    setGiftCardWorkflow();
                    runTransactionStep();
                    return;
                case FAILED:
                    failWith(result.getResult(), result.getError());
                    return;
                case ABORTED:
                    // With no transaction nothing needs cancelling, so the process aborts
                    // directly; otherwise the transaction is cancelled through the abort step as
                    // MERCHANT_ABORTED.
                    if (result.getResult() == null) {
                        abortProcess();
                        return;
                    } else {
                        abortWith(result.getResult(), AbortReason.MERCHANT_ABORTED);
                        return;
                    }
                default:
                    return;
            }
        });
    }

    /**
     * Executes the stored transaction on the stored accessory. Success only disconnects; the
     * result text is worked out later in completeProcess from the notifier's state.
     */
    private void runTransactionStep() {
        attachStep(this.transactionStep);
        this.transactionStep.start(this.processData.getTransaction(), this.processData.getAccessory(), result -> {
            detachStep();
            switch (result.getStatus()) {
                case SUCCESS:
                    disconnectAccessory();
                    return;
                case FAILED:
                    failWith(result.getTransaction(), result.getError());
                    return;
                case ABORTED:
                    // The aborted transaction replaces the stored one, so completeProcess and
                    // getTransaction see its final status.
                    this.processData.setTransaction((DefaultTransaction) result.getTransaction());
                    this.processNotifier.setTransaction(result.getTransaction());
                    abortProcess();
                    return;
                default:
                    return;
            }
        });
    }

    /**
     * The common end of the step chain. With no stored accessory (connect never succeeded) it
     * completes at once. Otherwise it completes when the disconnect step reports back, whatever
     * the result.
     */
    private void disconnectAccessory() {
        if (getAccessory() == null) {
            completeProcess();
            return;
        }
        attachStep(this.disconnectStep);
        this.disconnectStep.start(getAccessory(), result -> {
            detachStep();
            completeProcess();
        });
    }

    /**
     * Gives the created transaction fresh payment details with workflow type GIFT_CARD; every
     * transaction from the payment step gets this before execution.
     */
    private void setGiftCardWorkflow() {
        DefaultPaymentDetails details = new DefaultPaymentDetails();
        details.setWorkflowType(TransactionWorkflowType.GIFT_CARD);
        this.processData.getTransaction().setPaymentDetails(details);
    }

    /**
     * The ABORTED state is set before disconnecting, so completeProcess sees a state that is
     * neither APPROVED nor DECLINED and passes null POS data.
     */
    private void abortProcess() {
        this.processNotifier.updateState(TransactionProcessDetailsState.ABORTED, TransactionProcessDetailsStateDetails.ABORTED);
        disconnectAccessory();
    }

    private void completeProcess() {
        String posData;
        BigDecimal amount;
        Transaction transaction = this.processData.getTransaction();
        // Display information is built only when the notifier has none yet.
        if (!this.processNotifier.hasInformation()) {
            // An approved outcome shows one formatted amount. CHARGE and BALANCE_INQUIRY show the
            // gift card's current balance, or the transaction amount when the code is
            // APPROVED_PARTIALLY. CASHOUT shows the previous balance. These three use the gift
            // card currency. Any other type shows the transaction amount in its own currency. For
            // example, a fully approved CHARGE shows the balance left on the card, not the amount
            // charged.
            if (this.processNotifier.getDetails().getState() == TransactionProcessDetailsState.APPROVED) {
                BigDecimal amount2 = transaction.getAmount();
                Currency currency = transaction.getCurrency();
                switch (transaction.getType()) {
                    case CHARGE:
                    case BALANCE_INQUIRY:
                        amount2 = transaction.getStatusDetails().getCode() == TransactionStatusDetailsCodes.APPROVED_PARTIALLY ? transaction.getAmount() : transaction.getGiftCardDetails().getCurrentBalance();
                        currency = transaction.getGiftCardDetails().getCurrency();
                        amount = amount2;
                        break;
                    case CASHOUT:
                        amount = transaction.getGiftCardDetails().getPreviousBalance();
                        currency = transaction.getGiftCardDetails().getCurrency();
                        break;
                    default:
                        amount = amount2;
                        break;
                }
                String[] formattedBalance = {new CurrencyWrapper(currency).formatAmountAndCurrency(amount)};
                this.processNotifier.setInformation(formattedBalance);
            } else {
                if (this.processNotifier.getDetails().getState() == TransactionProcessDetailsState.DECLINED) {
                    // A declined outcome passes the serialized status details code as POS data;
                    // any other state passes null.
                    posData = TransactionStatusDetailsCodesSerializer.getInstance().serialize(transaction.getStatusDetails().getCode());
                } else {
                    posData = null;
                }
                this.processNotifier.setResultInformation(this.processData.getTransactionType(), posData);
            }
        }
        // Closes the measurement opened in start and clears the ongoing flag set there, before
        // listeners receive the completion. reset then clears the shared data.
        this.profiler.endMeasurement(Profiler.Category.TRANSACTION_PROVIDER_TRANSACTION_PROCESS, this.profiler.createTransactionMessage("completed", transaction));
        this.profiler.persistFromTriggerSource(Profiler.TriggerSource.TRANSACTION_PROVIDER);
        this.processTracker.setCardProcessOngoing(false);
        this.processNotifier.notifyCompleted();
        reset();
    }

    /**
     * Clears the transaction data before the base class reset.
     */
    @Override
    protected void reset() {
        this.processData.clear();
        super.reset();
    }

    @Override
    public void continueCreditDebitSelectionWithCredit() {
    }

    @Override
    public void continueCreditDebitSelectionWithDebit() {
    }

    @Override
    public void continueDccSelectionWithConvertedAmount() {
    }

    @Override
    public void continueDccSelectionWithOriginalAmount() {
    }

    @Override
    public void continueWithCustomerIdentityVerified(boolean verified) {
    }

    @Override
    public void continueWithCustomerSignature(byte[] image, boolean unableToSign) {
    }

    @Override
    public void continueWithCustomerSignatureOnReceipt() {
    }

    @Override
    public void continueWithSelectedApplication(ApplicationInformation applicationInformation) {
    }

    @Override
    public Accessory getAccessory() {
        return this.processData.getAccessory();
    }

    @Override
    public TransactionProcessDetails getDetails() {
        return this.processNotifier.getDetails();
    }

    @Override
    public Transaction getTransaction() {
        return this.processData.getTransaction();
    }

    @Override
    public void removeTransactionProcessListener() {
        this.processNotifier.setListener((TransactionProcessListener) null);
    }

    @Override
    public void setTransactionProcessListener(TransactionProcessListener processListener) {
        this.processNotifier.setListener(processListener);
    }

    /**
     * Runs the base start first. It then resets profiling, opens the measurement that
     * completeProcess closes, marks a card process as ongoing and starts the chain with
     * connectToAccessory. Being synchronized, it cannot overlap another start call on the same
     * instance.
     */
    @Override
    public synchronized void start() {
        super.start();
        this.profiler.resetFromTriggerSource(Profiler.TriggerSource.TRANSACTION_PROVIDER, TransactionMode.ONLINE);
        this.profiler.beginMeasurement(Profiler.Category.TRANSACTION_PROVIDER_TRANSACTION_PROCESS, "starting transaction using process " + getClass().getSimpleName());
        this.processTracker.setCardProcessOngoing(true);
        connectToAccessory();
    }
}
