/*
 * Disconnects one accessory through the provider and reports progress to an optional listener
 * through the event dispatcher. When the module reports the accessory as not connected, start
 * fails at once with ACCESSORY_ALREADY_DISCONNECTED. Otherwise it reports
 * DISCONNECTING_FROM_ACCESSORY, registers a connection state listener and asks the provider to
 * disconnect. The provider's success or failure callback for this accessory leads to complete or
 * fail. Both end in finish, which unregisters the listener and delivers the final details once.
 * The process can never be aborted.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.accessories.Accessory;
import io.mpos.errors.ErrorType;
import io.mpos.errors.MposError;
import io.mpos.platform.EventDispatcher;
import io.mpos.provider.Provider;
import io.mpos.provider.listener.AccessoryConnectionStateListener;
import io.mpos.shared.errors.DefaultMposError;
import io.mpos.shared.helper.Log;
import io.mpos.shared.transactionprovider.DefaultAccessoryModule;
import io.mpos.shared.transactionprovider.StartableAccessoryProcess;
import io.mpos.transactionprovider.AccessoryDisconnectListener2;
import io.mpos.transactionprovider.AccessoryProcessDetails;
import io.mpos.transactionprovider.AccessoryProcessDetailsStateDetails;

import java.util.Objects;

public class DisconnectFromAccessoryProcess implements StartableAccessoryProcess {
    private final DefaultAccessoryModule accessoryModule;
    private final Accessory accessory;
    private final EventDispatcher eventDispatcher;
    private AccessoryDisconnectListener2 disconnectListener;
    private final Provider provider;
    /**
     * The latest details; null until start runs, and returned by getDetails.
     */
    private AccessoryProcessDetails currentDetails;
    /**
     * Only the two disconnect callbacks act; connect and cancel callbacks are ignored.
     */
    private AccessoryConnectionStateListener connectionStateListener = new AccessoryConnectionStateListener() {
        @Override
        public void onAccessoryCancelConnectFailure(Accessory connectingAccessory, MposError error) {
        }

        @Override
        public void onAccessoryCancelConnectSuccess(Accessory connectingAccessory) {
        }

        @Override
        public void onAccessoryConnectFailure(MposError error) {
        }

        @Override
        public void onAccessoryConnectSuccess(Accessory connectedAccessory) {
        }

        @Override
        public void onAccessoryDisconnectSuccess(Accessory disconnectedAccessory) {
            // The provider reports events for any accessory, so events for another accessory are
            // dropped; Objects.equals also copes with null on either side.
            if (!Objects.equals(disconnectedAccessory, DisconnectFromAccessoryProcess.this.accessory)) {
                return;
            }
            Log.i("DisconnectFromAccessoryProcess", "accessory disconnection success");
            DisconnectFromAccessoryProcess.this.complete();
        }

        @Override
        public void onAccessoryDisconnectFailure(Accessory accessory, MposError error) {
            if (!Objects.equals(accessory, DisconnectFromAccessoryProcess.this.accessory)) {
                return;
            }
            Log.i("DisconnectFromAccessoryProcess", "accessory disconnection failed");
            DisconnectFromAccessoryProcess.this.fail(error);
        }
    };

    /**
     * A null provider is rejected at once. A null disconnect listener is allowed, and
     * notifications are then skipped.
     */
    public DisconnectFromAccessoryProcess(Provider provider, EventDispatcher eventDispatcher, DefaultAccessoryModule accessoryModule, Accessory accessory, AccessoryDisconnectListener2 disconnectListener) {
        if (provider == null) {
            throw new IllegalStateException("no provider to work with. You have to create a TransactionProvider first.");
        }
        this.provider = provider;
        this.eventDispatcher = eventDispatcher;
        this.accessoryModule = accessoryModule;
        this.accessory = accessory;
        this.disconnectListener = disconnectListener;
    }

    private AccessoryProcessDetails createDetails(AccessoryProcessDetailsStateDetails stateDetails, MposError error) {
        // The state is mapped from the state details, and the display text is resolved and
        // formatted from the accessory information mapped for those same details.
        return new AccessoryProcessDetailsImpl(AccessoryProcessDetailsMapper.stateForDetails(stateDetails), stateDetails, DisplayTextFormatter.format(DisplayTextFormatter.resolve(AccessoryProcessDetailsMapper.accessoryInformationFor(stateDetails))), error);
    }

    private void disconnect() {
        Log.i("DisconnectFromAccessoryProcess", "disconnecting accessory");
        transitionTo(AccessoryProcessDetailsStateDetails.DISCONNECTING_FROM_ACCESSORY);
        // The listener is added before the disconnect request, so a callback fired during
        // disconnectFromAccessory is not missed.
        this.provider.addAccessoryConnectionStateListener(this.connectionStateListener);
        this.provider.disconnectFromAccessory(this.accessory);
    }

    private void fail(MposError error) {
        this.currentDetails = createDetails(AccessoryProcessDetailsStateDetails.FAILED, error);
        finish(this.currentDetails);
    }

    /**
     * Unregisters from the provider. Then, on the dispatcher, it sends the final details to
     * onStatusChanged and onCompleted in that order and drops the listener, so later runnables
     * find no listener to call.
     */
    private void finish(final AccessoryProcessDetails details) {
        this.provider.removeAccessoryConnectionStateListener(this.connectionStateListener);
        if (this.disconnectListener != null) {
            this.eventDispatcher.fire(new Runnable() {
                @Override
                public void run() {
                    DisconnectFromAccessoryProcess.this.disconnectListener.onStatusChanged(DisconnectFromAccessoryProcess.this, DisconnectFromAccessoryProcess.this.accessory, details);
                    DisconnectFromAccessoryProcess.this.disconnectListener.onCompleted(DisconnectFromAccessoryProcess.this, DisconnectFromAccessoryProcess.this.accessory, details);
                    DisconnectFromAccessoryProcess.this.disconnectListener = null;
                }
            });
        }
    }

    private void transitionTo(AccessoryProcessDetailsStateDetails stateDetails) {
        this.currentDetails = createDetails(stateDetails, null);
        notifyStatusChanged(this.currentDetails);
    }

    private void complete() {
        this.currentDetails = createDetails(AccessoryProcessDetailsStateDetails.COMPLETED, null);
        finish(this.currentDetails);
    }

    /**
     * Intermediate update: sends only onStatusChanged, and only when a listener is set at the time
     * of the call.
     */
    private void notifyStatusChanged(final AccessoryProcessDetails details) {
        if (this.disconnectListener != null) {
            this.eventDispatcher.fire(new Runnable() {
                @Override
                public void run() {
                    DisconnectFromAccessoryProcess.this.disconnectListener.onStatusChanged(DisconnectFromAccessoryProcess.this, DisconnectFromAccessoryProcess.this.accessory, details);
                }
            });
        }
    }

    @Override
    public boolean canBeAborted() {
        return false;
    }

    @Override
    public AccessoryProcessDetails getDetails() {
        return this.currentDetails;
    }

    @Override
    public boolean requestAbort() {
        return false;
    }

    @Override
    public void start() {
        Log.i("DisconnectFromAccessoryProcess", "requesting accessory disconnection");
        if (!this.accessoryModule.isConnected(this.accessory)) {
            fail(new DefaultMposError(ErrorType.ACCESSORY_ALREADY_DISCONNECTED, "accessory not connected"));
        } else {
            disconnect();
        }
    }
}
