/*
 * Process step that connects to the accessory described by the given parameters and reports an
 * AccessoryProcessResult to the listener. start records the listener and status handler, publishes
 * CONNECTING_TO_ACCESSORY, registers a provider listener that mirrors display and state updates
 * into the status handler, and then opens the connection. The connect callback ends the step with
 * SUCCESS, FAILED or ABORTED and calls teardown. The finished flag is shared by requestAbort,
 * start and that callback, so an abort at any point turns the result into ABORTED.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.displayupdate.DisplayUpdateSupport;
import io.mpos.accessories.displayupdate.DisplayUpdateType;
import io.mpos.accessories.parameters.AccessoryParameters;
import io.mpos.errors.MposError;
import io.mpos.provider.Provider;
import io.mpos.provider.listener.DefaultProviderComponentListener;
import io.mpos.transactionprovider.AccessoryConnectListener;
import io.mpos.transactionprovider.AccessoryModule;
import io.mpos.transactionprovider.AccessoryProcess;
import io.mpos.transactionprovider.AccessoryProcessDetails;
import io.mpos.transactionprovider.AccessoryProcessDetailsState;
import io.mpos.transactionprovider.TransactionProcessDetailsState;
import io.mpos.transactionprovider.TransactionProcessDetailsStateDetails;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.TransactionState;
import io.mpos.transactions.TransactionType;

public class ConnectToAccessoryStep extends AbstractProcessStep implements Abortable {

	private final AccessoryModule accessoryModule;
	private final AccessoryParameters accessoryParameters;

	private Provider provider;
	/**
	 * Set in start and used for the step's result; null until start runs.
	 */
	private CompletionListener<AccessoryProcessResult> listener;
	private TransactionType transactionType;
	private DefaultProviderComponentListener providerComponentListener;

	private ProcessDetailsNotifier statusHandler;
	/**
	 * Handle returned by connectToAccessory and used by requestAbort; it is null before the
	 * connection starts and again after teardown, when an abort only sets the finished flag.
	 */
	private AccessoryProcess accessoryProcess;

	public ConnectToAccessoryStep(Provider provider, AccessoryModule accessoryModule, AccessoryParameters accessoryParameters, ProcessContext processContext) {
		super("ConnectToAccessoryStep", processContext);
		this.provider = provider;
		this.accessoryModule = accessoryModule;
		this.accessoryParameters = accessoryParameters;
	}

	private void completeWithSuccess(Accessory accessory, AccessoryProcessDetails processDetails) {
		teardown();
		listener.completed(new AccessoryProcessResult(ProcessResultCode.SUCCESS, accessory, processDetails));
	}

	private void completeWithFailure(Accessory accessory, AccessoryProcessDetails processDetails, MposError error) {
		logger.debug("finalizeTheStep", error);
		// The failure is reported to the status handler, with the transaction type from start,
		// before the listener receives the FAILED result.
		statusHandler.fail(error, false, transactionType);
		teardown();

		listener.completed(new AccessoryProcessResult(ProcessResultCode.FAILED, accessory, processDetails));
	}

	private void registerProviderListener() {
		providerComponentListener = new DefaultProviderComponentListener() {

			@Override
			public void onDisplayUpdate(String[] displayText, DisplayUpdateType type, DisplayUpdateSupport capabilities) {
				// Display text is forwarded only while the details are PROCESSING or
				// PROCESSING_COMPLETED, keeping those details and replacing only the text; during
				// CONNECTING_TO_ACCESSORY, for example, display updates are dropped.
				switch (statusHandler.getDetails().getStateDetails()) {
				case PROCESSING:
				case PROCESSING_COMPLETED:
					processContext.getStatusHandler().updateStateDetails(statusHandler.getDetails().getStateDetails(), DisplayTextFormatter.format(displayText));
					break;
				default:
					// ignored in other states
					break;
				}
			}

			@Override
			public void onTransactionStateChange(Transaction transaction, TransactionState state, boolean isOnline) {
				// Every transaction state change, whatever its value, is reported as PROCESSING
				// with PROCESSING details; the specific state is not mapped here.
				TransactionProcessDetailsState processState = TransactionProcessDetailsState.PROCESSING;
				TransactionProcessDetailsStateDetails processStateDetails = TransactionProcessDetailsStateDetails.PROCESSING;

				statusHandler.updateState(processState, processStateDetails);
			}
		};

		provider.addProviderComponentListener(providerComponentListener);
	}

	private void connectToAccessory() {
		this.accessoryProcess = accessoryModule.connectToAccessory(accessoryParameters, new AccessoryConnectListener() {

			public void handleCompleted(Accessory accessory, AccessoryProcessDetails processDetails) {
				// When requestAbort set finished during the connection, the result is ABORTED even
				// if the accessory did connect, and the accessory and details are discarded.
				if (finished) {
					listener.completed(new AccessoryProcessResult(ProcessResultCode.ABORTED));
					teardown();
					return;
				}
				
				// Any state other than FAILED counts as a successful connection.
				if (processDetails.getState() == AccessoryProcessDetailsState.FAILED) {
					MposError error = processDetails.getError();
					completeWithFailure(accessory, processDetails, error);
				} else {
					completeWithSuccess(accessory, processDetails);
				}
			}

			public void handleStatus(AccessoryProcessDetails processDetails) {
				switch (processDetails.getStateDetails()) {
				// Only the retrying detail is forwarded, as waiting-for-reader with the process
				// information; other status changes leave the status handler unchanged.
				case CONNECTING_TO_ACCESSORY_RETRYING:
					statusHandler.updateStateDetails(TransactionProcessDetailsStateDetails.CONNECTING_TO_ACCESSORY_WAITING_FOR_READER, processDetails.getInformation());
					break;
				default:
					// ignore in other states
					break;
				}
			}

			@Override
			public void onCompleted(Object process, Object accessory, Object processDetails) {
				// The generic callback delivers untyped objects; these casts throw
				// ClassCastException if other types arrive.
				handleCompleted((Accessory) accessory, (AccessoryProcessDetails) processDetails);
			}

			@Override
			public void onStatusChanged(Object process, Object accessory, Object processDetails) {
				handleStatus((AccessoryProcessDetails) processDetails);
			}
			
		});
	}

	@Override
	protected void teardown() {
		// Removing the provider listener stops display and state updates from reaching the status
		// handler once the step has ended.
		provider.removeProviderComponentListener(providerComponentListener);
		accessoryProcess = null;
		super.teardown();
	}

	public void start(TransactionType transactionType, CompletionListener<AccessoryProcessResult> listener) {
		super.start();
		this.listener = listener;
		this.transactionType = transactionType;

		statusHandler = processContext.getStatusHandler();
		
		// An abort requested before start has already set finished; the step then reports ABORTED
		// without registering listeners or connecting.
		if (finished) {
			// has been aborted
			listener.completed(new AccessoryProcessResult(ProcessResultCode.ABORTED));
			return;
		}
		statusHandler.updateStateDetails(TransactionProcessDetailsStateDetails.CONNECTING_TO_ACCESSORY, transactionType);
		registerProviderListener();
		connectToAccessory();
	}

	@Override
	public boolean canBeAborted() {
		return true;
	}

	@Override
	public boolean requestAbort() {
		logger.debug("requestAbort");
		// finished is set first so that a connect callback arriving later reports ABORTED; the
		// local copy keeps the null check and the call on one value even if teardown clears the
		// field in between.
		finished = true;
		AccessoryProcess accessoryProcess = this.accessoryProcess;
		if (accessoryProcess != null) {
			accessoryProcess.requestAbort();
		}
		// Returns true even when no connection process exists yet to abort.
		return true;
	}

	@Override
	public String toString() {
		return "ConnectToAccessoryStep{" +
				"accessoryModule=" + accessoryModule +
				", accessoryParameters=" + accessoryParameters +
				", provider=" + provider +
				", listener=" + listener +
				", transactionType=" + transactionType +
				", providerComponentListener=" + providerComponentListener +
				", statusHandler=" + statusHandler +
				", accessoryProcess=" + accessoryProcess +
				"}";
	}
}
