/*
 * Process step that disconnects from an accessory after a configured delay, unless the accessory
 * parameters ask to keep it alive. start either finishes at once with SUCCESS for a keep-alive
 * accessory, or stores the accessory and listener and schedules disconnect on a delayed task. The
 * module's completion callback then tears down and reports SUCCESS, or FAILED with the error, as a
 * DisconnectResult.
 */
package io.mpos.core.common.obfuscated;

import bolts.Task;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.AccessoryConnectionState;
import io.mpos.accessories.parameters.AccessoryParameters;
import io.mpos.errors.MposError;
import io.mpos.shared.config.DelayConfig;
import io.mpos.shared.helper.Log;
import io.mpos.transactionprovider.AccessoryDisconnectListener2;
import io.mpos.transactionprovider.AccessoryModule;
import io.mpos.transactionprovider.AccessoryProcessDetails;

public class DisconnectFromAccessoryStep extends AbstractProcessStep {

	private Accessory accessory;
	private final AccessoryParameters accessoryParameters;
	private final AccessoryModule accessoryModule;
	private final DelayConfig delayConfig;
	private CompletionListener<DisconnectResult> listener;

	public DisconnectFromAccessoryStep(AccessoryParameters accessoryParameters, AccessoryModule accessoryModule, DelayConfig delayConfig) {
		super("DisconnectFromAccessory", null);
		this.accessoryParameters = accessoryParameters;
		this.accessoryModule = accessoryModule;
		this.delayConfig = delayConfig;
	}

	private void disconnect() {
		accessoryModule.disconnectFromAccessory(accessory, new AccessoryDisconnectListener2() {

			public void handleDisconnect(AccessoryProcessDetails processDetails) {
				teardown();

				// Failure is decided only by whether the details carry an error, and that error
				// object is passed on in the result.
				if (processDetails.getError() != null) {
					logger.debug("accessory disconnect failure: ", processDetails.getError());
					listener.completed(new DisconnectResult(ProcessResultCode.FAILED, processDetails.getError()));
				} else {
					logger.debug("accessory disconnect success");
					listener.completed(new DisconnectResult(ProcessResultCode.SUCCESS));
				}

			}

			@Override
			public void onStatusChanged(Object process, Object accessory, Object processDetails) {
			}

			@Override
			public void onCompleted(Object process, Object accessory, Object processDetails) {
				handleDisconnect((AccessoryProcessDetails) processDetails);
			}
		});
	}

	@Override
	protected void teardown() {
		super.teardown();
		this.accessory = null;
	}

	public void start(final Accessory accessory, CompletionListener<DisconnectResult> listener) {
		super.start();

		// Keep-alive does not apply when the accessory is CONNECTED_BUT_UNAVAILABLE. For example,
		// keepAlive true with state CONNECTED disconnects nothing and reports SUCCESS, while
		// keepAlive true with CONNECTED_BUT_UNAVAILABLE still goes on to disconnect.
		if (accessoryParameters.isKeepAlive() && accessory.getConnectionState() != AccessoryConnectionState.CONNECTED_BUT_UNAVAILABLE) {
			Log.i("DisconnectFromAccessory", "accessory params indicate keep alive");
			teardown();
			listener.completed(new DisconnectResult(ProcessResultCode.SUCCESS));
			return;
		}

		// The accessory and listener are stored only on the disconnect path, because the delayed
		// disconnect and its callback read them from these fields.
		this.accessory = accessory;
		this.listener = listener;

		// Bolts runs the continuation after the DelayConfig delay has elapsed, whatever the
		// outcome of the delay task; the lambda returns null because no value is passed on.
		Task.delay(delayConfig.getDeviceDisconnectDelay())
				.continueWith(task -> {
					disconnect();
					return null;
				});
	}

	@Override
	public String toString() {
		return "DisconnectFromAccessoryStep{" +
				"accessoryParameters=" + accessoryParameters +
				", accessoryModule=" + accessoryModule +
				", listener=" + listener +
				", accessory=" + accessory +
				"}";
	}

	/**
	 * Result with a status code, plus the error in the failed case.
	 */
	public static class DisconnectResult extends StepResult {

		public DisconnectResult(ProcessResultCode status) {
			super();
			this.status = status;
		}

		public DisconnectResult(ProcessResultCode status, MposError error) {
			super();
			this.status = status;
			this.error = error;
		}
	}

}
