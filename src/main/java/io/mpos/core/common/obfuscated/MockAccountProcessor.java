/*
 * Fakes account login and password reset for tests. Both methods ignore their arguments and report
 * success on a Bolts background thread; login passes back fixed merchant identifier and secret
 * strings. The listener therefore runs on another thread and may run after the method has
 * returned.
 */
package io.mpos.core.common.obfuscated;

import bolts.Task;

import io.mpos.shared.processors.AbstractAccountProcessor;
import io.mpos.shared.processors.listener.AccountProcessorLoginListener;
import io.mpos.shared.processors.listener.AccountProcessorPasswordResetRequestListener;

/**
 * {@link AbstractAccountProcessor} for tests.
 */
public class MockAccountProcessor implements AbstractAccountProcessor {

    @Override
    public void login(String username, String passwordString, String transactionIdentifier, final AccountProcessorLoginListener listener) {
        Task.callInBackground(() -> {
            listener.success("mock-merchantIdentifier", "mock-merchantSecretKey");
            return null;
        });
    }

    @Override
    public void requestPasswordReset(String usernameString, String transactionIdentifier, final AccountProcessorPasswordResetRequestListener listener) {
        Task.callInBackground(() -> {
            listener.success();
            return null;
        });
    }

}
