/*
 * Runs one card-present payment from connecting the accessory to reporting the end result. start
 * connects the accessory, then runs the preparation steps. Next it gets the transaction: it uses
 * the one passed in, looks it up by session identifier, or registers a new one. It then updates
 * the accessory and starts the transaction on the provider. The provider reports back through the
 * listener interfaces registered in the constructor. The end callbacks lead into
 * disconnectAccessory, then complete, which unregisters them. State goes out through
 * processDetails, whose current state also picks how requestAbort aborts. An abort asked for
 * before the start is held in a flag and acted on at the next step boundary.
 */
package io.mpos.core.common.obfuscated;

import bolts.Task;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.AccessoryBatteryState;
import io.mpos.accessories.AccessoryConnectionState;
import io.mpos.accessories.AccessoryState;
import io.mpos.accessories.displayupdate.DefaultDisplayUpdateSupportFactory;
import io.mpos.accessories.displayupdate.DisplayUpdateSupport;
import io.mpos.accessories.displayupdate.DisplayUpdateType;
import io.mpos.accessories.displayupdate.PINDisplayUpdateSupport;
import io.mpos.accessories.events.AccessoryCardEvent;
import io.mpos.accessories.events.AccessoryKeyEvent;
import io.mpos.accessories.parameters.AccessoryParameters;
import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.accessories.payment.PaymentAccessoryFeatures;
import io.mpos.errors.ErrorType;
import io.mpos.errors.MposError;
import io.mpos.paymentdetails.ApplicationInformation;
import io.mpos.platform.EventDispatcher;
import io.mpos.provider.Provider;
import io.mpos.provider.listener.AbortTransactionListener;
import io.mpos.provider.listener.AccessoryComponentListener;
import io.mpos.provider.listener.ProviderComponentListener;
import io.mpos.provider.listener.TransactionListener;
import io.mpos.provider.listener.TransactionLookupWithSessionIdentifierListener;
import io.mpos.provider.listener.TransactionRegisterListener;
import io.mpos.shared.accessories.payment.AbstractPaymentAccessory;
import io.mpos.shared.config.DelayConfig;
import io.mpos.shared.helper.Helper;
import io.mpos.shared.helper.Log;
import io.mpos.shared.helper.Profiler;
import io.mpos.shared.paymentdetails.DefaultPinInformation;
import io.mpos.shared.provider.AbstractProvider;
import io.mpos.shared.provider.DefaultProvider;
import io.mpos.shared.transactionprovider.DefaultAccessoryModule;
import io.mpos.shared.transactionprovider.ProcessTracker;
import io.mpos.shared.transactions.CurrencyWrapper;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.shared.transactions.actionsupport.DefaultTransactionActionSupportFactory;
import io.mpos.transactionprovider.AccessoryConnectListener;
import io.mpos.transactionprovider.AccessoryDisconnectListener2;
import io.mpos.transactionprovider.AccessoryModule;
import io.mpos.transactionprovider.AccessoryProcess;
import io.mpos.transactionprovider.AccessoryProcessDetails;
import io.mpos.transactionprovider.AccessoryProcessDetailsState;
import io.mpos.transactionprovider.AccessoryUpdateListener;
import io.mpos.transactionprovider.BaseTransactionProcessListener;
import io.mpos.transactionprovider.DefaultAccessibilityModule;
import io.mpos.transactionprovider.StartableTransactionProcess;
import io.mpos.transactionprovider.TransactionProcessDetails;
import io.mpos.transactionprovider.TransactionProcessDetailsState;
import io.mpos.transactionprovider.TransactionProcessDetailsStateDetails;
import io.mpos.transactionprovider.TransactionProcessListener;
import io.mpos.transactionprovider.TransactionProcessWithRegistrationListener;
import io.mpos.transactionprovider.processparameters.TransactionProcessParameters;
import io.mpos.transactions.AbortReason;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.TransactionAction;
import io.mpos.transactions.TransactionMode;
import io.mpos.transactions.TransactionState;
import io.mpos.transactions.TransactionStatus;
import io.mpos.transactions.TransactionStatusDetailsCodes;
import io.mpos.transactions.actionresponse.TransactionActionResponse;
import io.mpos.transactions.actionsupport.ApplicationSelectionTransactionActionSupport;
import io.mpos.transactions.actionsupport.DccSelectionTransactionActionSupport;
import io.mpos.transactions.actionsupport.TransactionActionSupport;
import io.mpos.transactions.parameters.DefaultTransactionParameters;
import io.mpos.transactions.parameters.TransactionParameters;

/**
 * Implements the provider's listener interfaces so the provider calls it back directly. Only the
 * abort-result, lookup and DCC-free callbacks that compare a transaction or session identifier
 * filter events; approved, declined, aborted, failure and registration callbacks act on whatever
 * transaction they receive.
 */
public class CardPresentTransactionProcess implements AccessoryComponentListener, ProviderComponentListener, TransactionListener, TransactionLookupWithSessionIdentifierListener, TransactionRegisterListener, StartableTransactionProcess {

	private static final String TAG = "CardPresentTransactionProcess";

	/**
	 * Overwritten by the constructor. It picks online or offline registration and accessory
	 * update, and is passed to the profiler reset in start.
	 */
	private TransactionMode transactionMode = TransactionMode.ONLINE;

	/**
	 * The constructor casts the given AccessoryModule to this type, so any other implementation
	 * fails there with a ClassCastException.
	 */
	private DefaultAccessoryModule accessoryModule;

	private DefaultAccessibilityModule accessibilityModule;

	/**
	 * True until startTransaction hands the transaction to the provider. The abort success and
	 * failure callbacks disconnect only while it is still true. After the start, the end callbacks
	 * such as onTransactionAborted do the disconnect.
	 */
	private boolean awaitingStart = true;

	private ProcessTracker processTracker;

	/**
	 * Set only when the connect callback succeeds, and cleared in complete. Before a successful
	 * connect and after completion it is null.
	 */
	protected Accessory accessory;

	/**
	 * Set from each transaction state by updateAbortable and cleared while the PIN display is
	 * shown. Together with abortRequested it decides whether requestAbort accepts a request.
	 */
	private boolean abortable = true;

	/**
	 * Set once by requestAbort and never cleared. startPreparation, resolveTransaction,
	 * updateAccessory and onTransactionRegisterSuccess check it, so an abort asked for while
	 * connecting, preparing or registering takes effect at the next step.
	 */
	private boolean abortRequested = false;
	/**
	 * Makes abortProcess report ABORTED and run its callback at most once, even when several step
	 * boundaries see abortRequested.
	 */
	private boolean abortDone = false;

	/**
	 * Never reset, so a second end callback after the first disconnect does nothing.
	 */
	private boolean disconnectStarted = false;

	/**
	 * Created only by the abort callback when a session identifier exists. complete removes it
	 * from the provider, and complete also runs when it is still null.
	 */
	private AbortTransactionListener abortTransactionListener;

	private final Profiler profiler;
	protected TransactionProcessListener transactionProcessListener;
	protected String sessionIdentifier;

	protected DefaultProvider provider;
	protected EventDispatcher eventDispatcher;
	protected AccessoryParameters accessoryParameters;
	/**
	 * Set in startPreparation. requestAbort cancels it while the process state is PREPARING.
	 */
	private ProcessStepsRunner preparationProcess;
	/**
	 * The connect and update processes are kept so requestAbort can ask them to abort while the
	 * state is CONNECTING_TO_ACCESSORY.
	 */
	private AccessoryProcess accessoryConnectProcess;
	private AccessoryProcess accessoryUpdateProcess;
	/**
	 * Supplies the delay before disconnecting a non-embedded accessory.
	 */
	private final DelayConfig delayConfig;

	protected Transaction transaction;
	protected TransactionProcessParameters transactionProcessParameters;
	protected TransactionParameters transactionParameters;

	/**
	 * Created in the constructor, so every method may use it without a null check. It holds the
	 * current state, transaction and information text that callers read through getDetails.
	 */
	protected ProcessDetailsNotifier processDetails;

	/**
	 * Receives the outcome of updateAccessory. Only a completed update leads on to
	 * startTransaction.
	 */
	private final AccessoryUpdateListener accessoryUpdateListener = new AccessoryUpdateListener() {

		@Override
		public void onCompleted(Object sender, Object source, Object object) {
			handleUpdateCompleted((AccessoryProcessDetails) object);
		}

		@Override
		public void onStatusChanged(Object sender, Object source, Object object) {
			handleUpdateStatus((AccessoryProcessDetails) object);
		}

		// An aborted update aborts the transaction without a reason. A failed update that carries
		// an error is reported as a failure, then the transaction is aborted with a reason. Every
		// other outcome starts the transaction, including FAILED with no error attached.
		private void handleUpdateCompleted(AccessoryProcessDetails accessoryProcessDetails) {
			if (accessoryProcessDetails.getState() == AccessoryProcessDetailsState.ABORTED) {
				abortTransaction((AbortReason) null);
			} else if (accessoryProcessDetails.getState() == AccessoryProcessDetailsState.FAILED && accessoryProcessDetails.getError() != null) {
				MposError error = accessoryProcessDetails.getError();

				processDetails.fail(error, false, ProcessInfoFactory.create(transactionParameters));

				// For example, an error of type ACCESSORY_NOT_WHITELISTED aborts with reason
				// ACCESSORY_NOT_WHITELISTED; any other error type aborts with ACCESSORY_ERROR.
				AbortReason reason = accessoryProcessDetails.getError().getErrorType() == ErrorType.ACCESSORY_NOT_WHITELISTED
						? AbortReason.ACCESSORY_NOT_WHITELISTED : AbortReason.ACCESSORY_ERROR;
				abortTransaction(reason);
			} else {
				startTransaction();
			}

		}

		private void handleUpdateStatus(AccessoryProcessDetails details) {
			switch (details.getStateDetails()) {
				// Of the update sub-states, only the check and the update are reported, the check so
				// that requestAbort can stop it. The others leave the process state unchanged.
				case CHECKING_FOR_UPDATE:
					processDetails.updateStateDetails(TransactionProcessDetailsStateDetails.CONNECTING_TO_ACCESSORY_CHECKING_FOR_UPDATE, ProcessInfoFactory.create(transactionParameters));
					break;
				case UPDATING_ACCESSORY:
					processDetails.updateStateDetails(TransactionProcessDetailsStateDetails.CONNECTING_TO_ACCESSORY_UPDATING, ProcessInfoFactory.create(transactionParameters));
					break;
				default:
					break;
			}
		}
	};

	/**
	 * Reports CONNECTING_TO_ACCESSORY only for an accessory that is not yet connected.
	 * connectToAccessory runs in both cases, so an already connected accessory still goes through
	 * the connect callback before preparation.
	 */
	protected void prepareAccessory() {
		if (!accessoryModule.isConnected(accessoryParameters)) {
			processDetails.updateStateDetails(TransactionProcessDetailsStateDetails.CONNECTING_TO_ACCESSORY, ProcessInfoFactory.create(transactionParameters));
		}

		connectToAccessory();
	}

	/**
	 * Finishes the process once: it fills in the information text if none is set, closes the
	 * profiler measurement, clears the card-process flag, notifies the listener, and drops
	 * provider listeners. It is reached from the disconnect callback, the keep-alive path, a
	 * failed connect, and endAfterAbort.
	 */
	protected void complete() {
		if (!processDetails.hasInformation()) {
			String amountAndCurrency;
			// Starts as a two-element array of nulls. Only a partial approval with a known
			// transaction and accessory replaces it, with a single formatted amount such as the
			// approved amount in the accessory's locale.
			String[] additionalData = new String[2];
			if (transaction != null && accessory != null
					&& transaction.getStatusDetails().getCode() == TransactionStatusDetailsCodes.APPROVED_PARTIALLY) {
				amountAndCurrency = new CurrencyWrapper(transaction.getCurrency(), accessory.getLocale()).formatAmountAndCurrency(transaction.getAmount());
				additionalData = new String[]{amountAndCurrency};
			}

			// The message builder picks the text from the final state details, so the state must
			// already be set before complete runs.
			String[] details = new DetailsMessageBuilder().build(processDetails.getDetails().getStateDetails(), (DefaultTransaction) transaction, additionalData);
			processDetails.setInformation(details);
		}

		if (transaction != null) {
			profiler.endMeasurement(Profiler.Category.TRANSACTION_PROVIDER_TRANSACTION_PROCESS, "completed transaction with result " + transaction.getStatus());
		} else {
			profiler.endMeasurement(Profiler.Category.TRANSACTION_PROVIDER_TRANSACTION_PROCESS, "completed without transaction");
		}

		profiler.persistFromTriggerSource(Profiler.TriggerSource.TRANSACTION_PROVIDER);

		// Clears the flag that start set, so the tracker no longer sees a card process running.
		processTracker.setCardProcessOngoing(false);

		// The listener is notified before the accessory is cleared and before the provider
		// listeners are removed. Events that arrive after this point no longer reach this process.
		processDetails.notifyCompleted();
		accessory = null;
		unregisterListeners();
		provider.removeTransactionVoidingListener(abortTransactionListener);
	}

	/**
	 * Called from the constructor, so provider callbacks can arrive before start.
	 * unregisterListeners removes exactly the same five registrations.
	 */
	protected void registerListeners() {
		provider.addTransactionListener(this);
		provider.addTransactionRegisterListener(this);
		provider.addAccessoryComponentListener(this);
		provider.addProviderComponentListener(this);
		provider.addTransactionLookupWithSessionIdentifierListener(this);
	}

	protected void unregisterListeners() {
		provider.removeTransactionListener(this);
		provider.removeTransactionRegisterListener(this);
		provider.removeAccessoryComponentListener(this);
		provider.removeProviderComponentListener(this);
		provider.removeTransactionLookupWithSessionIdentifierListener(this);
	}

	/**
	 * Listener callbacks for action requests and registration go through the platform dispatcher
	 * rather than running on the calling thread.
	 */
	private void fireEvent(Runnable runnable) {
		eventDispatcher.fire(runnable);
	}

	/**
	 * Uses the same condition requestAbort uses to accept a request. It becomes false for good
	 * once an abort has been requested.
	 */
	@Override
	public boolean canBeAborted() {
		return !abortRequested && abortable;
	}

	/**
	 * Each continue method builds the matching response through the provider's response factory.
	 * It then resumes the current transaction with that response and the matching action. They
	 * assume transaction has been set by registration, lookup or the constructor.
	 */
	@Override
	public void continueCreditDebitSelectionWithCredit() {
		TransactionActionResponse response = provider.getTransactionActionResponseFactory().createResponseForCreditDebitSelectionWithCredit();
		provider.continueTransaction(transaction, TransactionAction.CREDIT_DEBIT_SELECTION, response);
	}

	@Override
	public void continueCreditDebitSelectionWithDebit() {
		TransactionActionResponse response = provider.getTransactionActionResponseFactory().createResponseForCreditDebitSelectionWithDebit();
		provider.continueTransaction(transaction, TransactionAction.CREDIT_DEBIT_SELECTION, response);
	}

	@Override
	public void continueDccSelectionWithConvertedAmount() {
		TransactionActionResponse response = provider.getTransactionActionResponseFactory().createResponseForDccSelectionConverted();
		provider.continueTransaction(transaction, TransactionAction.DCC_SELECTION, response);
	}

	@Override
	public void continueDccSelectionWithOriginalAmount() {
		TransactionActionResponse response = provider.getTransactionActionResponseFactory().createResponseForDccSelectionOriginal();
		provider.continueTransaction(transaction, TransactionAction.DCC_SELECTION, response);
	}

	@Override
	public void continueWithCustomerIdentityVerified(boolean verified) {
		TransactionActionResponse response = provider.getTransactionActionResponseFactory().createResponseForIdentificationAction(verified);
		provider.continueTransaction(transaction, TransactionAction.CUSTOMER_IDENTIFICATION, response);
	}

	/**
	 * requestAbort calls this with a null image and false to move a transaction past a pending
	 * signature.
	 */
	@Override
	public void continueWithCustomerSignature(byte[] signatureImage, boolean customerName) {
		TransactionActionResponse signatureResponse = provider.getTransactionActionResponseFactory().createResponseForSignatureAction(signatureImage, customerName);
		provider.continueTransaction(transaction, TransactionAction.CUSTOMER_SIGNATURE, signatureResponse);
	}

	@Override
	public void continueWithCustomerSignatureOnReceipt() {
		TransactionActionResponse response = provider.getTransactionActionResponseFactory().createResponseForSignatureOnReceiptAction();
		provider.continueTransaction(transaction, TransactionAction.CUSTOMER_SIGNATURE, response);
	}

	@Override
	public void continueWithSelectedApplication(ApplicationInformation application) {
		TransactionActionResponse applicationSelectionResponse = provider.getTransactionActionResponseFactory().createResponseForApplicationSelection(application);
		provider.continueTransaction(transaction, TransactionAction.APPLICATION_SELECTION, applicationSelectionResponse);
	}

	@Override
	public Accessory getAccessory() {
		return accessory;
	}

	@Override
	public TransactionProcessDetails getDetails() {
		return processDetails.getDetails();
	}

	@Override
	public Transaction getTransaction() {
		return transaction;
	}

	@Override
	public void onAccessoryBatteryEvent(Accessory accessory, AccessoryBatteryState batteryState, int level) {
		// not relevant here
	}

	@Override
	public void onAccessoryCardEvent(Accessory accessory, AccessoryCardEvent event) {
		// not relevant here
	}

	@Override
	public void onAccessoryKeyEvent(Accessory accessory, AccessoryKeyEvent accessoryKeyEvent) {
		// not relevant here
	}

	@Override
	public void onAccessoryStateChange(Accessory accessory, AccessoryState state) {
		// not relevant here
	}

	/**
	 * Starts from the current state details and adjusts them by display type. PIN entry sets
	 * PROCESSING_WAITING_FOR_PIN and rebuilds the text from the PIN information. Lights updates
	 * carry no text. Updates are dropped once the transaction has ENDED.
	 */
	@Override
	public void onDisplayUpdate(String[] texts, DisplayUpdateType type, DisplayUpdateSupport displayUpdateSupport) {
		TransactionProcessDetailsStateDetails stateDetails = processDetails.getDetails().getStateDetails();;

		switch (type) {
			case PIN:


				// No abort while the PIN prompt is shown. The next transaction state change sets
				// abortable again through updateAbortable.
				abortable = false;

				stateDetails =  TransactionProcessDetailsStateDetails.PROCESSING_WAITING_FOR_PIN;
				PINDisplayUpdateSupport pinDisplayUpdateSupport = new DefaultDisplayUpdateSupportFactory().createPINDisplayUpdateSupport(displayUpdateSupport);
				// The shown texts are replaced by text built from the PIN status and digits in the
				// provider's locale. The accessibility module is told the same status and digit
				// count.
				texts = DefaultPinInformation.constructPINEntryText(pinDisplayUpdateSupport.getPinInformation(), 40, AbstractProvider.sLocale);
				accessibilityModule.pinStateChanged(pinDisplayUpdateSupport.getPinInformation().getStatus(), pinDisplayUpdateSupport.getPinInformation().getDigits());

				break;
			case LIGHTS:
				// no display txt
				texts = null;
				break;
			default:
				break;
		}

		if (transaction != null && transaction.getState() == TransactionState.ENDED) {
			return;
		}

		// A display update means the accessory is showing progress, so a pending
		// PROCESSING_ACTION_REQUIRED is reported as plain PROCESSING.
		if (stateDetails == TransactionProcessDetailsStateDetails.PROCESSING_ACTION_REQUIRED) {
			stateDetails = TransactionProcessDetailsStateDetails.PROCESSING;
		}

		processDetails.updateDisplay(stateDetails, DisplayTextFormatter.format(texts), displayUpdateSupport.getTransactionInformation());
	}

	@Override
	public void onTransactionAbortFailure(Transaction transaction, MposError error) {
		// Acts only on this process's transaction. It disconnects only if the transaction was
		// never started, because otherwise the end callbacks take care of that.
		if (this.transaction != null && this.transaction.equals(transaction)) {
			Log.i(TAG, "tx abort failure");
			if (awaitingStart) {
				disconnectAccessory();
			}
		}
	}

	@Override
	public void onTransactionAbortSuccess(Transaction transaction) {
		if (this.transaction != null && this.transaction.equals(transaction)) {
			Log.i(TAG, "tx abort success");
			// Stores the callback's instance, which equals the current one, so later reads see the
			// provider's copy.
			this.transaction = transaction;
			if (awaitingStart) {
				disconnectAccessory();
			}
		}
	}

	@Override
	public void onTransactionAborted(Transaction transaction) {
		disconnectAccessory();
	}

	/**
	 * Reports PROCESSING_ACTION_REQUIRED at once, then calls the matching listener method on the
	 * event dispatcher. Credit/debit selection reaches only listeners that extend
	 * BaseTransactionProcessListener. DCC and application selection pass data unpacked from the
	 * action support. Any other action is logged and ignored.
	 */
	@Override
	public void onTransactionActionRequired(final Transaction transaction, TransactionAction action, TransactionActionSupport actionSupport) {

		Log.i(TAG, "tx action required");

		processDetails.updateStateWithInformation(TransactionProcessDetailsState.PROCESSING,
				TransactionProcessDetailsStateDetails.PROCESSING_ACTION_REQUIRED,
				ProcessInfoFactory.create(transactionParameters));

		final TransactionAction finalAction = action;

		fireEvent(new Runnable() {
			@Override
			public void run() {
				switch (finalAction) {
					case DCC_SELECTION:
						DccSelectionTransactionActionSupport dccActionSupport = new DefaultTransactionActionSupportFactory().createDcc(finalAction, actionSupport);
						transactionProcessListener.onDccSelectionRequired(CardPresentTransactionProcess.this, transaction, dccActionSupport.getDccInformation());
						break;
					case CREDIT_DEBIT_SELECTION:
						if (transactionProcessListener instanceof BaseTransactionProcessListener) {
							((BaseTransactionProcessListener) transactionProcessListener).onCreditDebitSelectionRequired(CardPresentTransactionProcess.this, transaction);
						}
						break;
					case CUSTOMER_IDENTIFICATION:
						transactionProcessListener.onCustomerVerificationRequired(CardPresentTransactionProcess.this, transaction);
						break;
					case CUSTOMER_SIGNATURE:
						transactionProcessListener.onCustomerSignatureRequired(CardPresentTransactionProcess.this, transaction);
						break;
					case APPLICATION_SELECTION:
						ApplicationSelectionTransactionActionSupport appSelectionActionSupport = new DefaultTransactionActionSupportFactory().createApplications(finalAction, actionSupport);
						transactionProcessListener.onApplicationSelectionRequired(CardPresentTransactionProcess.this, transaction, appSelectionActionSupport.getApplications());
						break;
					default:
						Log.w(TAG, "Action ignored: " + finalAction);
				}
			}
		});
	}

	@Override
	public void onTransactionApproved(Transaction transaction) {
		disconnectAccessory();
	}

	@Override
	public void onTransactionDeclined(Transaction transaction) {
		disconnectAccessory();
	}

	@Override
	public void onTransactionFailure(Transaction transaction, MposError error) {

		Log.e(TAG, "transaction failure", error.getException());

		boolean decision;
		// fail receives true as its second argument only when the transaction status is
		// INCONCLUSIVE, and false for every other status.
		if (transaction.getStatus() == TransactionStatus.INCONCLUSIVE) {
			decision = true;
		} else {
			decision = false;
		}

		processDetails.fail(error, decision, ProcessInfoFactory.create(transactionParameters));
		disconnectAccessory();
	}

	@Override
	public void onTransactionLookupWithSessionIdentifierFailure(String sessionIdentifier, MposError error) {
		// Only failures for this process's own session identifier end the process; lookups for
		// other sessions are ignored.
		if (this.sessionIdentifier != null && this.sessionIdentifier.equals(sessionIdentifier)) {
			Log.i(TAG, "tx lookup failure=" + error);

			processDetails.fail(error, false, ProcessInfoFactory.create(transactionParameters));
			disconnectAccessory();
		}
	}

	@Override
	public void onTransactionLookupWithSessionIdentifierSuccess(String sessionIdentifier, Transaction transaction) {
		// Follows the same path as a registration success from this point, but without the
		// onRegistered event.
		if (this.sessionIdentifier != null && this.sessionIdentifier.equals(sessionIdentifier)) {
			Log.i(TAG, "tx lookup success");

			this.transaction = transaction;
			processDetails.setTransaction(transaction);
			applyParameters();
			updateAccessory();
		}
	}

	@Override
	public void onTransactionRegisterFailure(MposError error) {
		Log.i(TAG, error.getDeveloperInfo());
		Log.i(TAG, "tx registration failure=" + error);

		// Registration failures carry no transaction or session to compare, so any failure
		// reported to this process ends it.
		processDetails.fail(error, false, ProcessInfoFactory.create(transactionParameters));
		disconnectAccessory();
	}

	@Override
	public void onTransactionRegisterSuccess(Transaction transaction) {
		// An abort asked for during registration ends the process before the new transaction is
		// stored. abortProcess(true) leads to endAfterAbort(true), which disconnects.
		if (abortRequested) {
			abortProcess(true, createAbortCallback());
			return;
		}

		Log.i(TAG, "tx registration success");

		this.transaction = transaction;
		processDetails.setTransaction(transaction);

		final Transaction finalTransaction = transaction;
		// The listener is captured now, so the queued event still goes to it even if the listener
		// is replaced before the dispatcher runs.
		final TransactionProcessListener finalTransactionProcessListener = transactionProcessListener;

		if (finalTransactionProcessListener instanceof TransactionProcessWithRegistrationListener) {
			fireEvent(new Runnable() {
				@Override
				public void run() {
					((TransactionProcessWithRegistrationListener) finalTransactionProcessListener).onRegistered(CardPresentTransactionProcess.this, finalTransaction);
				}
			});
		}

		applyParameters();
		updateAccessory();
	}

	/**
	 * Maps a provider transaction state to a process state and state details, starting from
	 * PROCESSING/PROCESSING. A null state is ignored. updateAbortable runs before the switch, so
	 * even IDLE, which returns without an update, changes abortable.
	 */
	@Override
	public void onTransactionStateChange(Transaction transaction, TransactionState state, boolean modeChanged) {

		if (state == null) {
			return;
		}

		TransactionProcessDetailsState detailsState = TransactionProcessDetailsState.PROCESSING;
		TransactionProcessDetailsStateDetails detailsStateDetails = TransactionProcessDetailsStateDetails.PROCESSING;

		CardPresentTransactionProcess.this.updateAbortable(state);

		switch (state) {
			case IDLE:
				return; // nothing to do for now
			case AWAITING_ADDRESS_INPUT:
				detailsState = TransactionProcessDetailsState.WAITING_FOR_ADDRESS_INPUT;
				detailsStateDetails = TransactionProcessDetailsStateDetails.PROCESSING_WAITING_FOR_ADDRESS_INPUT;
				break;
			case AWAITING_CARD_DATA_INPUT:
				detailsState = TransactionProcessDetailsState.WAITING_FOR_CARD_DATA_INPUT;
				detailsStateDetails = TransactionProcessDetailsStateDetails.PROCESSING_WAITING_FOR_CARD_DATA_INPUT;
				break;
			case AWAITING_ORDER_TYPE_INPUT:
				detailsState = TransactionProcessDetailsState.WAITING_FOR_ORDER_TYPE_INPUT;
				detailsStateDetails = TransactionProcessDetailsStateDetails.PROCESSING_WAITING_FOR_ORDER_TYPE_INPUT;
				break;
			case AWAITING_CARD:
				detailsState = TransactionProcessDetailsState.WAITING_FOR_CARD_PRESENTATION;
				detailsStateDetails = TransactionProcessDetailsStateDetails.PROCESSING_WAITING_FOR_CARD_PRESENTATION;
				break;
			case AWAITING_CARD_REMOVAL:
				detailsState = TransactionProcessDetailsState.WAITING_FOR_CARD_REMOVAL;
				detailsStateDetails = TransactionProcessDetailsStateDetails.PROCESSING_WAITING_FOR_CARD_REMOVAL;
				break;
			case AWAITING_PIN:
				// AWAITING_PIN and the selection, signature and identification states keep the
				// PROCESSING state and change only the details.
				detailsStateDetails = TransactionProcessDetailsStateDetails.PROCESSING_WAITING_FOR_PIN;
				break;
			case AWAITING_SIGNATURE:
				detailsStateDetails = TransactionProcessDetailsStateDetails.PROCESSING_ACTION_REQUIRED;
				break;
			case AWAITING_VERIFICATION_RESULTS_CONFIRMATION:
				detailsState = TransactionProcessDetailsState.WAITING_FOR_VERIFICATION_DATA_CONFIRMATION;
				detailsStateDetails = TransactionProcessDetailsStateDetails.PROCESSING_WAITING_FOR_VERIFICATION_RESULTS_CONFIRMATION;
				break;
			case AWAITING_IDENTIFICATION:
				detailsStateDetails = TransactionProcessDetailsStateDetails.PROCESSING_ACTION_REQUIRED;
				break;
			case AWAITING_CREDIT_DEBIT_SELECTION:
				detailsStateDetails = TransactionProcessDetailsStateDetails.PROCESSING_ACTION_REQUIRED;
				break;
			case AWAITING_DCC_SELECTION:
				detailsStateDetails = TransactionProcessDetailsStateDetails.PROCESSING_ACTION_REQUIRED;
				break;
			case AWAITING_APPLICATION_SELECTION:
				detailsStateDetails = TransactionProcessDetailsStateDetails.PROCESSING_ACTION_REQUIRED;
				break;
			case AWAITING_COMPLETION:
				detailsStateDetails = TransactionProcessDetailsStateDetails.PROCESSING_COMPLETED;
				break;
			case ENDED:
				// For example, status APPROVED with code APPROVED_PARTIALLY gives
				// APPROVED/APPROVED_PARTIALLY. An ENDED status not listed here leaves
				// PROCESSING/PROCESSING.
				if (TransactionStatus.APPROVED.equals(transaction.getStatus())) {
					detailsState = TransactionProcessDetailsState.APPROVED;
					if (transaction.getStatusDetails().getCode() == TransactionStatusDetailsCodes.APPROVED_PARTIALLY) {
						detailsStateDetails = TransactionProcessDetailsStateDetails.APPROVED_PARTIALLY;
					} else {
						detailsStateDetails = TransactionProcessDetailsStateDetails.APPROVED;
					}
				} else if (TransactionStatus.ACCEPTED.equals(transaction.getStatus())) {
					detailsState = TransactionProcessDetailsState.ACCEPTED;
					detailsStateDetails = TransactionProcessDetailsStateDetails.ACCEPTED;
				} else if (TransactionStatus.DECLINED.equals(transaction.getStatus())) {
					detailsState = TransactionProcessDetailsState.DECLINED;
					detailsStateDetails = TransactionProcessDetailsStateDetails.DECLINED;
				} else if (TransactionStatus.ABORTED.equals(transaction.getStatus())) {
					detailsState = TransactionProcessDetailsState.ABORTED;
					detailsStateDetails = TransactionProcessDetailsStateDetails.ABORTED;
				} else if (TransactionStatus.ERROR.equals(transaction.getStatus())) {
					detailsState = TransactionProcessDetailsState.FAILED;
					detailsStateDetails = TransactionProcessDetailsStateDetails.FAILED;
				} else if (TransactionStatus.INCONCLUSIVE.equals(transaction.getStatus())) {
					detailsState = TransactionProcessDetailsState.INCONCLUSIVE;
					detailsStateDetails = TransactionProcessDetailsStateDetails.INCONCLUSIVE;
				}
				break;
			case AWAITING_AMOUNT_CONFIRMATION:
				break;
			case UNKNOWN:
				detailsState = TransactionProcessDetailsState.FAILED;
				detailsStateDetails = TransactionProcessDetailsStateDetails.FAILED;
				break;
			case AWAITING_EXECUTION:
				break;
			case AWAITING_CARD_IDENTIFICATION:
				break;
		}

		// The accessibility module is told after the process state is updated.
		processDetails.updateState(detailsState, detailsStateDetails);
		accessibilityModule.transactionStateChanged(transaction);

	}

	@Override
	public void removeTransactionProcessListener() {
		// The notifier also drops its listener, so no later state events are delivered to anyone.
		this.transactionProcessListener = null;
		if (processDetails != null) {
			processDetails.setListener((TransactionProcessListener) null);
		}
	}

	/**
	 * Returns false only when an abort was already requested or the current state is not
	 * abortable. Otherwise it sets abortRequested and returns true even if nothing can be stopped
	 * yet; in that case the flag makes the next step boundary abort.
	 */
	@Override
	public boolean requestAbort() {
		Log.i(TAG, "transaction=" + transaction + " accessory=" + accessory + " details=" + processDetails.getDetails());

		if (!abortRequested && abortable) {
			abortRequested = true;
		} else {
			return false;
		}

		// While connecting, it aborts the connect process if that can be aborted. Otherwise it
		// aborts the update process, but only during the update check, because updating itself
		// cannot be stopped. If neither applies, the flag alone takes effect later.
		if (processDetails.getDetails().getState() == TransactionProcessDetailsState.CONNECTING_TO_ACCESSORY) {

			TransactionProcessDetailsStateDetails stateDetails = processDetails.getDetails().getStateDetails();
			if (accessoryConnectProcess != null && accessoryConnectProcess.canBeAborted()) {
				accessoryConnectProcess.requestAbort();
			} else if (stateDetails == TransactionProcessDetailsStateDetails.CONNECTING_TO_ACCESSORY_CHECKING_FOR_UPDATE
					&& accessoryUpdateProcess != null
					&& accessoryUpdateProcess.canBeAborted()) {
				accessoryUpdateProcess.requestAbort();
			} else {
				return true;
			}
			return true;
		}

		if (processDetails.getDetails().getState() == TransactionProcessDetailsState.PREPARING && preparationProcess != null) {
			preparationProcess.cancel();
			return true;
		}

		// With a transaction and no pending action, only the listed waiting states are aborted
		// right away. Others, such as waiting for card removal, keep just the flag.
		if (transaction != null && !(processDetails.getDetails().getStateDetails() == TransactionProcessDetailsStateDetails.PROCESSING_ACTION_REQUIRED)) {
			if (!Helper.isInEnum(processDetails.getDetails().getStateDetails(), new TransactionProcessDetailsStateDetails[]{
					TransactionProcessDetailsStateDetails.PROCESSING_WAITING_FOR_CARD_PRESENTATION,
					TransactionProcessDetailsStateDetails.PROCESSING_WAITING_FOR_ADDRESS_INPUT,
					TransactionProcessDetailsStateDetails.PROCESSING_WAITING_FOR_CARD_DATA_INPUT,
					TransactionProcessDetailsStateDetails.PROCESSING_WAITING_FOR_VERIFICATION_RESULTS_CONFIRMATION
			})) {
				return true;
			}
			abortTransaction((AbortReason) null);
			return true;
		}

		// With a pending action, the three selection states abort the transaction. Signature and
		// identification are answered negatively, with no signature and unverified, instead of
		// being aborted.
		if (transaction != null && processDetails.getDetails().getStateDetails() == TransactionProcessDetailsStateDetails.PROCESSING_ACTION_REQUIRED) {

			switch (transaction.getState()) {
				case AWAITING_CREDIT_DEBIT_SELECTION:
					abortTransaction((AbortReason) null);
					break;
				case AWAITING_APPLICATION_SELECTION:
					abortTransaction((AbortReason) null);
					break;
				case AWAITING_DCC_SELECTION:
					abortTransaction((AbortReason) null);
					break;
				case AWAITING_SIGNATURE:
					continueWithCustomerSignature(null, false);
					break;
				case AWAITING_IDENTIFICATION:
					continueWithCustomerIdentityVerified(false);
					break;
				default:
					// no way to abort
					return true;
			}
		}
		return true;
	}

	/**
	 * Keeps the field and the notifier's listener in sync.
	 */
	@Override
	public void setTransactionProcessListener(TransactionProcessListener transactionProcessListener) {
		this.transactionProcessListener = transactionProcessListener;
		if (this.processDetails != null) {
			this.processDetails.setListener(transactionProcessListener);
		}
	}

	/**
	 * Expects the constructor's listener registration. It resets and starts the profiler for this
	 * mode, marks a card process as ongoing (cleared in complete), then begins connecting.
	 */
	@Override
	public void start() {
		profiler.resetFromTriggerSource(Profiler.TriggerSource.TRANSACTION_PROVIDER, transactionMode);
		profiler.beginMeasurement(Profiler.Category.TRANSACTION_PROVIDER_TRANSACTION_PROCESS, "starting transaction using process CardPresentTransactionProcess");

		processTracker.setCardProcessOngoing(true);

		prepareAccessory();
	}

	/**
	 * Fails with IllegalStateException when no provider is given; the cast to DefaultProvider
	 * passes null through to that check. Listeners are registered here, before start, and
	 * INITIALIZED is reported through the new notifier.
	 */
	public CardPresentTransactionProcess(Provider provider, TransactionMode mode, AccessoryModule accessoryModule,
	                                     DefaultAccessibilityModule defaultAccessibilityModule,
	                                     ProcessTracker processTracker, TransactionParameters transactionParameters,
	                                     AccessoryParameters accessoryParameters, TransactionProcessParameters transactionProcessParameters,
	                                     TransactionProcessListener transactionProcessListener, String sessionIdentifier,
	                                     Transaction transaction, DelayConfig delayConfig, Profiler profiler) {

		this.profiler = profiler;
		this.delayConfig = delayConfig;

		this.transactionMode = mode;
		this.accessoryModule = (DefaultAccessoryModule) accessoryModule;
		this.accessibilityModule = defaultAccessibilityModule;
		this.processTracker = processTracker;
		this.transactionProcessListener = transactionProcessListener;
		this.sessionIdentifier = sessionIdentifier;

		// A transaction given here makes resolveTransaction skip lookup and registration.
		if (transaction != null) {
			this.transaction = transaction;
		}

		// Missing process parameters fall back to an empty builder result, so startPreparation
		// always has steps to read.
		if (transactionProcessParameters != null) {
			this.transactionProcessParameters = transactionProcessParameters;
		} else {
			this.transactionProcessParameters = new TransactionProcessParameters.Builder().build();
		}

		this.provider = (DefaultProvider) provider;
		if (this.provider == null) {
			throw new IllegalStateException("no provider to work with. You have to create a TransactionProvider first.");
		}

		eventDispatcher = this.provider.getPlatformToolkit().getEventDispatcher();

		if (transactionParameters != null) {
			// Copied into a DefaultTransactionParameters. A null argument leaves the field null,
			// and ProcessInfoFactory then receives null.
			this.transactionParameters = new DefaultTransactionParameters(transactionParameters);
		}

		if (accessoryParameters != null) {
			this.accessoryParameters = accessoryParameters;
		}

		processDetails = new ProcessDetailsNotifier("CardPresentTransactionProcess", this, eventDispatcher, transactionProcessListener);
		processDetails.updateStateDetails(TransactionProcessDetailsStateDetails.INITIALIZED, ProcessInfoFactory.create(this.transactionParameters));

		registerListeners();
	}

	/**
	 * AWAITING_ADDRESS_INPUT, AWAITING_ORDER_TYPE_INPUT and
	 * AWAITING_VERIFICATION_RESULTS_CONFIRMATION are not listed, so those states keep whatever
	 * abortable value was set before.
	 */
	private void updateAbortable(TransactionState state) {
		switch (state) {
			case IDLE:
			case AWAITING_SIGNATURE:
			case AWAITING_IDENTIFICATION:
			case AWAITING_CREDIT_DEBIT_SELECTION:
			case AWAITING_APPLICATION_SELECTION:
			case AWAITING_DCC_SELECTION:
			case AWAITING_CARD:
			case AWAITING_CARD_DATA_INPUT:
				abortable = true;
				break;
			case UNKNOWN:
			case AWAITING_PIN:
			case AWAITING_CARD_REMOVAL:
			case AWAITING_AMOUNT_CONFIRMATION:
			case AWAITING_EXECUTION:
			case AWAITING_COMPLETION:
			case AWAITING_CARD_IDENTIFICATION:
			case ENDED:
				abortable = false;
				break;
		}
	}

	/**
	 * After this point the abort result callbacks no longer disconnect; the end callbacks do.
	 */
	private void startTransaction() {
		provider.startTransaction(transaction, accessory);
		awaitingStart = false;
	}

	/**
	 * Synchronized so that several end callbacks (approved, declined, failure, aborted) cannot
	 * start two disconnects at once. It returns early once an earlier call has set
	 * disconnectStarted.
	 */
	private synchronized void disconnectAccessory() {
		if (disconnectStarted) {
			return;
		}
		disconnectStarted = true;

		// With keep-alive, the accessory stays connected and the process completes at once, unless
		// the accessory reports CONNECTED_BUT_UNAVAILABLE, which forces a real disconnect.
		if (accessoryParameters.isKeepAlive() && accessory.getConnectionState() != AccessoryConnectionState.CONNECTED_BUT_UNAVAILABLE) {
			Log.i(TAG, "accessory params indicate keep alive");
			complete();
			return;
		}

		// An embedded Android accessory disconnects with no delay; any other waits the configured
		// device disconnect delay in milliseconds.
		long disconnectDelay = ((PaymentAccessory) accessory).getPaymentAccessoryFeatures().contains(PaymentAccessoryFeatures.ANDROID_EMBEDDED) ? 0 : delayConfig.getDeviceDisconnectDelay();

		// The bolts delay task finishes after the delay, and its continuation starts the
		// disconnect. complete then runs whether the disconnect succeeded or failed.
		Task.delay(disconnectDelay)
				.continueWith(task -> {
					accessoryModule.disconnectFromAccessory(accessory, new AccessoryDisconnectListener2() {

						@Override
						public void onCompleted(Object sender, Object source, Object object) {
							handleDisconnectResult((AccessoryProcessDetails) object);
						}

						@Override
						public void onStatusChanged(Object sender, Object source, Object details) {
							// do nothing here
						}

						private void handleDisconnectResult(AccessoryProcessDetails object) {
							if (object.getError() != null) {
								Log.i(TAG, "accessory disconnect failure: " + object.getError());
							} else {
								Log.i(TAG, "accessory disconnect success");
							}
							complete();
						}
					});
					return null;
				});
	}

	/**
	 * Keeps the returned process so requestAbort can cancel it. Of the status updates, only a
	 * retry is reported, as CONNECTING_TO_ACCESSORY_WAITING_FOR_READER with the details'
	 * information.
	 */
	private void connectToAccessory() {

		accessoryConnectProcess = accessoryModule.connectToAccessory(accessoryParameters, new AccessoryConnectListener() {
			@Override
			public void onCompleted(Object sender, Object source, Object object) {
				handleConnectResult((Accessory) source, (AccessoryProcessDetails) object);
			}

			@Override
			public void onStatusChanged(Object sender, Object source, Object object) {
				handleConnectStatus((AccessoryProcessDetails) object);
			}

			private void handleConnectStatus(AccessoryProcessDetails object) {
				switch (object.getStateDetails()) {
					case CONNECTING_TO_ACCESSORY_RETRYING:
						processDetails.updateStateDetails(TransactionProcessDetailsStateDetails.CONNECTING_TO_ACCESSORY_WAITING_FOR_READER, object.getInformation());
						break;
					default:
						break;
				}
			}

			// A cancelled connect ends through abortProcess(false), so no disconnect is tried
			// without an accessory. A failure with an error completes directly. Any other result,
			// including FAILED with no error, stores the accessory and starts preparation.
			private void handleConnectResult(Accessory accessory, AccessoryProcessDetails details) {
				if (details.getState() == AccessoryProcessDetailsState.ABORTED) {
					Log.i(TAG, "accessory connect cancelled");
					abortProcess(false, createAbortCallback());
				} else if (details.getState() == AccessoryProcessDetailsState.FAILED && details.getError() != null) {
					MposError error = details.getError();
					Log.i(TAG, "acc connect failure=" + details.getError());
					processDetails.fail(error, false, ProcessInfoFactory.create(transactionParameters));
					complete();
				} else {
					Log.i(TAG, "acc connect");
					CardPresentTransactionProcess.this.accessory = accessory;
					startPreparation();
				}
			}
		});
	}

	/**
	 * Applies MOTO settings to the transaction only when the parameters describe a MOTO workflow;
	 * otherwise the transaction is left as it is.
	 */
	private void applyParameters() {
		if (MotoWorkflows.isMotoWorkflow(transactionParameters)) {
			MotoWorkflows.setMotoWorkflow(transaction, transactionParameters);
		}
	}

	/**
	 * Attaches the connected accessory to the transaction before the update, then runs the online
	 * or offline update by mode. Its result arrives in accessoryUpdateListener.
	 */
	private void updateAccessory() {
		if (abortRequested) {
			abortProcess(true, createAbortCallback());
			return;
		}

		((DefaultTransaction) transaction).setAccessory((AbstractPaymentAccessory) accessory);

		if (transactionMode == TransactionMode.ONLINE) {
			accessoryUpdateProcess = accessoryModule.updateAccessory(accessory, accessoryUpdateListener);
		} else {
			accessoryUpdateProcess = accessoryModule.updateAccessoryOffline(accessory, accessoryUpdateListener);
		}
	}

	/**
	 * Gets the transaction one of three ways: it uses the existing one, looks it up by session
	 * identifier, or registers a new one. The lookup and registration results arrive through the
	 * provider callbacks above, which then call updateAccessory.
	 */
	private void resolveTransaction() {
		if (abortRequested) {
			abortProcess(true, createAbortCallback());
			return;
		}

		if (transaction != null) {
			processDetails.setTransaction(transaction);
			applyParameters();
			updateAccessory();
		} else {
			if (sessionIdentifier != null) {
				processDetails.updateStateDetails(TransactionProcessDetailsStateDetails.INITIALIZING_TRANSACTION_QUERYING, ProcessInfoFactory.create(transactionParameters));
				provider.lookupTransactionWithSessionIdentifier(sessionIdentifier);
			} else {
				processDetails.updateStateDetails(TransactionProcessDetailsStateDetails.INITIALIZING_TRANSACTION_REGISTERING, ProcessInfoFactory.create(transactionParameters));
				registerTransaction();
			}
		}
	}

	private void registerTransaction() {
		if (transactionMode == TransactionMode.ONLINE) {
			provider.registerTransaction(transactionParameters);
		} else {
			provider.registerTransactionOffline(transactionParameters);
		}
	}

	/**
	 * Runs the configured preparation steps with the connected accessory. Completion moves on to
	 * resolveTransaction. A failure of type ACCESSORY_REQUIRES_UPDATE is treated as completion
	 * because the flow reaches updateAccessory afterwards. Other failures are reported and end
	 * with a disconnect.
	 */
	private void startPreparation() {
		if (abortRequested) {
			abortProcess(true, createAbortCallback());
			return;
		}

		preparationProcess = new ProcessStepsRunner(new ProcessStepFactory(), new ProcessStepsListener() {
			@Override
			public void onCompleted() {
				resolveTransaction();
			}

			@Override
			public void onFailed(MposError error) {
				if (error.getErrorType() == ErrorType.ACCESSORY_REQUIRES_UPDATE) {
					onCompleted();
				} else {
					processDetails.fail(error, false, ProcessInfoFactory.create(transactionParameters));
					disconnectAccessory();
				}
			}
		}, new TransactionProcessState() {

			@Override
			public TransactionParameters getTransactionParameters() {
				return transactionParameters;
			}

			@Override
			public void setStateDetails(TransactionProcessDetailsStateDetails details) {
				processDetails.updateStateDetails(details, ProcessInfoFactory.create(transactionParameters));
			}

			@Override
			public Accessory getAccessory() {
				return accessory;
			}

			@Override
			public String getIdentifier() {
				return sessionIdentifier;
			}
		});

		preparationProcess.run(transactionProcessParameters.getSteps());
	}

	/**
	 * Reports ABORTED before running the callback, so the state is final when complete builds its
	 * information text.
	 */
	private void abortProcess(boolean canBeResumed, AbortDoneCallback callback) {
		if (abortDone) {
			return;
		}
		abortDone = true;
		processDetails.updateState(TransactionProcessDetailsState.ABORTED, TransactionProcessDetailsStateDetails.ABORTED);
		callback.onAbortDone(canBeResumed);
	}

	// Disconnects the accessory first if requested, otherwise completes the process directly.
	private void endAfterAbort(boolean disconnect) {
		if (disconnect) {
			disconnectAccessory();
		} else {
			complete();
		}
	}

	private interface AbortDoneCallback {
		void onAbortDone(boolean canBeResumed);
	}

	/**
	 * A null reason uses the provider overload without a reason.
	 */
	private void abortTransaction(AbortReason reason) {
		if (reason == null) {
			this.provider.abortTransaction(transaction);
		} else {
			this.provider.abortTransaction(transaction, reason);
		}
	}

	/**
	 * With a session identifier, it registers a voiding listener, asks the provider to abort that
	 * session with MERCHANT_ABORTED, and ends the process on either result; complete later removes
	 * the listener. Without one, it ends right away.
	 */
	private AbortDoneCallback createAbortCallback() {
		return new AbortDoneCallback() {
			@Override
			public void onAbortDone(boolean canBeResumed) {
				if (sessionIdentifier != null) {
					abortTransactionListener = new AbortTransactionListener() {
						@Override
						public void onTransactionAbortFailure(MposError error) {
							endAfterAbort(canBeResumed);
						}

						@Override
						public void onTransactionAbortSuccess() {
							endAfterAbort(canBeResumed);
						}
					};
					provider.addTransactionVoidingListener(abortTransactionListener);
					provider.abortTransaction(sessionIdentifier, AbortReason.MERCHANT_ABORTED);
				} else {
					endAfterAbort(canBeResumed);
				}
			}
		};
	}
}
