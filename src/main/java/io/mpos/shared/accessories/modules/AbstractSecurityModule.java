/*
 * Base for a reader's key and authentication operations. Subclasses activate, initialize and query
 * encryption, and run a two-call authentication challenge. Each operation reports through its
 * listener, not a return value.
 */
package io.mpos.shared.accessories.modules;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.shared.accessories.AuthenticationChallenge;
import io.mpos.shared.accessories.modules.listener.EncryptionActivateListener;
import io.mpos.shared.accessories.modules.listener.EncryptionGetStatusListener;
import io.mpos.shared.accessories.modules.listener.EncryptionInitializeListener;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessFailureListener;

/** Keys, encryption and authentication of a payment accessory. */
public abstract class AbstractSecurityModule {
    protected final PaymentAccessory mAccessory;

    public AbstractSecurityModule(PaymentAccessory accessory) {
        this.mAccessory = accessory;
    }

    /**
     * keys wraps a name-to-object map, so each subclass reads the entries it needs by name.
     */
    public abstract void activateEncryption(AccessoryKeys keys, EncryptionActivateListener listener);

    public abstract void getEncryptionStatus(EncryptionGetStatusListener listener);

    public abstract void initializeEncryption(EncryptionInitializeListener listener);

    /**
     * Both challenge calls report an AuthenticationChallenge to a listener typed on Accessory, not
     * PaymentAccessory.
     */
    public abstract void startAuthenticationChallenge(byte[] challenge, GenericOperationSuccessFailureListener<Accessory, AuthenticationChallenge> listener);

    public abstract void completeAuthenticationChallenge(byte[] response, GenericOperationSuccessFailureListener<Accessory, AuthenticationChallenge> listener);
}
