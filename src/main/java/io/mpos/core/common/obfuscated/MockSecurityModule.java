/*
 * Fakes the accessory's security module for tests. Every operation reports success, and all except
 * activateEncryption answer synchronously; authentication challenges yield new
 * AuthenticationChallenge objects whatever bytes are passed. Encryption details come from the
 * accessory itself, which must be an AbstractPaymentAccessory. activateEncryption also removes
 * SECURITY from the pending update requirement components in the shared MockConfiguration, so
 * later readers of that collection see security as applied.
 */
package io.mpos.core.common.obfuscated;

import bolts.Task;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.AccessoryUpdateRequirementComponent;
import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.mock.MockConfiguration;
import io.mpos.shared.accessories.AuthenticationChallenge;
import io.mpos.shared.accessories.modules.AbstractSecurityModule;
import io.mpos.shared.accessories.modules.AccessoryKeys;
import io.mpos.shared.accessories.modules.listener.EncryptionActivateListener;
import io.mpos.shared.accessories.modules.listener.EncryptionGetStatusListener;
import io.mpos.shared.accessories.modules.listener.EncryptionInitializeListener;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessFailureListener;
import io.mpos.shared.accessories.payment.AbstractPaymentAccessory;

import java.util.Collections;

/**
 * {@link AbstractSecurityModule} implementation simulating different scenarios / behaviors that
 * might happen for a payment accessory during tests.
 */
public class MockSecurityModule extends AbstractSecurityModule {

    private final MockConfiguration mockConfiguration;

    /**
     * Instantiates a new mock security module.
     *
     * @param mockConfiguration the mock configuration
     * @param accessory         the accessory
     */
    public MockSecurityModule(MockConfiguration mockConfiguration, PaymentAccessory accessory) {
        super(accessory);
        this.mockConfiguration = mockConfiguration;
    }

    @Override
    public void activateEncryption(final AccessoryKeys accessoryKeys, final EncryptionActivateListener listener) {
        // Removed synchronously, before the background success fires, so the requirement is
        // already gone when the listener runs. Removing an entry that is absent changes nothing.
        this.mockConfiguration.getUpdateRequirementComponents().remove(AccessoryUpdateRequirementComponent.SECURITY);
        Task.callInBackground(() -> {
            // The cast throws ClassCastException inside the task if mAccessory is not an
            // AbstractPaymentAccessory; getEncryptionStatus makes the same cast on the caller's
            // thread.
            listener.success(mAccessory, ((AbstractPaymentAccessory) mAccessory).getEncryptionDetails(), false);
            return null;
        });
    }


    @Override
    public void completeAuthenticationChallenge(byte[] responseBytes, GenericOperationSuccessFailureListener<Accessory, AuthenticationChallenge> listener) {
        listener.onOperationSuccess(mAccessory, new AuthenticationChallenge());
    }

    @Override
    public void getEncryptionStatus(final EncryptionGetStatusListener listener) {
        listener.success(mAccessory, ((AbstractPaymentAccessory) mAccessory).getEncryptionDetails());
    }

    @Override
    public void initializeEncryption(final EncryptionInitializeListener listener) {
        // An empty map, so initialization hands back no data.
        listener.success(mAccessory, Collections.emptyMap());
    }

    @Override
    public void startAuthenticationChallenge(byte[] challengeBytes, GenericOperationSuccessFailureListener<Accessory, AuthenticationChallenge> listener) {
        listener.onOperationSuccess(mAccessory, new AuthenticationChallenge());
    }

}
