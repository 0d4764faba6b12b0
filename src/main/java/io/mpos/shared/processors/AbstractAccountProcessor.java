package io.mpos.shared.processors;

import io.mpos.shared.processors.listener.AccountProcessorLoginListener;
import io.mpos.shared.processors.listener.AccountProcessorPasswordResetRequestListener;

/** Logs a merchant's user in (giving the merchant's credentials) and asks for password resets. */
public interface AbstractAccountProcessor {
    void login(String username, String password, String transactionIdentifier, AccountProcessorLoginListener listener);

    void requestPasswordReset(String username, String transactionIdentifier, AccountProcessorPasswordResetRequestListener listener);
}
