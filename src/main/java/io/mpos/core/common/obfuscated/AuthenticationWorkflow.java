/*
 * Authenticates a payment accessory through a chain of asynchronous calls that alternates between
 * an authenticator and the accessory's security module, then reports to one listener. start stores
 * the listener, marks the accessory AUTHENTICATING and runs the chain in this order: challenge
 * bytes from the authenticator go to the security module, the module's challenge goes to the
 * authenticator, and the authenticator's response bytes go to the module's completion step. The
 * module's final challenge is then acknowledged by the authenticator. Every step's failure
 * callback leads to failWith, and both endings set the accessory back to IDLE before notifying.
 * The listener lives in a field read at both endings, so a second start before the first chain
 * ends replaces the listener the first chain reports to.
 */
package io.mpos.core.common.obfuscated;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedInject;

import io.mpos.accessories.AccessoryState;
import io.mpos.errors.MposError;
import io.mpos.shared.accessories.AuthenticationChallenge;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessFailureListener;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessFailureListenerFactory;
import io.mpos.shared.accessories.payment.AbstractPaymentAccessory;
import io.mpos.shared.helper.Profiler;

public class AuthenticationWorkflow extends AbstractWorkflow {
    private final AbstractAccessoryProvider authenticator;
    private final AbstractPaymentAccessory accessory;
    /**
     * Stays null until start is called; with no listener, an ending only resets the accessory
     * state.
     */
    private GenericOperationSuccessFailureListener<AbstractWorkflow, Void> listener;

    @AssistedInject
    public AuthenticationWorkflow(@Assisted AbstractAccessoryProvider authenticator,
            @Assisted AbstractPaymentAccessory accessory,
            TransactionFlowFactory transactionFlowFactory,
            Profiler profiler) {
        super(transactionFlowFactory, profiler);
        this.authenticator = authenticator;
        this.accessory = accessory;
    }

    // Runs the two-step challenge exchange between the authenticator and the accessory's security module.
    public void start(GenericOperationSuccessFailureListener<AbstractWorkflow, Void> listener) {
        this.listener = listener;
        // Set before the first request so the accessory reports AUTHENTICATING for the whole
        // exchange, including its failure paths.
        accessory.propagateAccessoryState(AccessoryState.AUTHENTICATING);
        requestChallenge();
    }

    private void requestChallenge() {
        authenticator.getChallengeBytes(accessory, GenericOperationSuccessFailureListenerFactory.genericOperationSuccessFailureListener(
                (p, v) -> startChallenge(v),
                (p, e) -> failWith(e)
                ));
    }

    /**
     * Shared failure exit for all four steps; the accessory is already IDLE when the listener
     * hears of the error.
     */
    private void failWith(MposError e) {
        accessory.propagateAccessoryState(AccessoryState.IDLE);
        if (listener != null) {
            listener.onOperationFailure(this, e);
        }
    }

    private void authenticate(AuthenticationChallenge challenge) {
        authenticator.respondToAuthenticationChallenge(accessory, challenge, GenericOperationSuccessFailureListenerFactory.genericOperationSuccessFailureListener(
                (p, v) -> completeChallenge(v),
                (p, e) -> failWith(e)));
    }

    private void startChallenge(byte[] challenge) {
        accessory.getSecurityModule()
                .startAuthenticationChallenge(challenge,
                        GenericOperationSuccessFailureListenerFactory.genericOperationSuccessFailureListener(
                                (p, m) -> authenticate(m),
                                (p, e) -> failWith(e)
                        ));
    }

    private void onSuccess() {
        accessory.propagateAccessoryState(AccessoryState.IDLE);
        if (listener != null) {
            // The Void result carries no payload, so success is always reported with null.
            listener.onOperationSuccess(this, null);
        }
    }

    /**
     * Last step of the chain; only the authenticator's acknowledgement of the module's final
     * challenge leads to onSuccess.
     */
    private void completeAuthentication(AuthenticationChallenge challenge) {
        authenticator.acknowledgeChallenge(accessory, challenge, GenericOperationSuccessFailureListenerFactory.genericOperationSuccessFailureListener(
                (p, v) -> onSuccess(),
                (p, e) -> failWith(e)));
    }

    /**
     * Takes the authenticator's response bytes from authenticate and hands the module's resulting
     * challenge on to completeAuthentication.
     */
    private void completeChallenge(byte[] value) {
        accessory.getSecurityModule()
                .completeAuthenticationChallenge(value,
                        GenericOperationSuccessFailureListenerFactory.genericOperationSuccessFailureListener(
                                (p, m) -> completeAuthentication(m),
                                (p, e) -> failWith(e)
                        ));
    }

}
