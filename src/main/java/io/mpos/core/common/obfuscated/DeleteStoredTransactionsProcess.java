/*
 * Deletes stored transactions through the provider and hands the outcome to a listener, with a
 * null error meaning success. Delivery goes through a Runnable fired on the event dispatcher from
 * the provider's platform toolkit, not a direct call. The constructor's cast requires a
 * DefaultProvider and throws ClassCastException otherwise.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.errors.MposError;
import io.mpos.platform.EventDispatcher;
import io.mpos.provider.Provider;
import io.mpos.shared.provider.DefaultProvider;
import io.mpos.transactionprovider.DeleteStoredTransactionsListener;

public class DeleteStoredTransactionsProcess {

    private final DefaultProvider provider;
    private final DeleteStoredTransactionsListener listener;
    private final EventDispatcher eventDispatcher;

    public DeleteStoredTransactionsProcess(Provider provider, DeleteStoredTransactionsListener listener) {
        this.provider = (DefaultProvider) provider;
        this.listener = listener;
        this.eventDispatcher = this.provider.getPlatformToolkit().getEventDispatcher();
    }

    private void notifyCompleted(final MposError error) {
        this.eventDispatcher.fire(new Runnable() {
            @Override
            public void run() {
                DeleteStoredTransactionsProcess.this.listener.onCompleted(error);
            }
        });
    }

    public void start() {

        this.provider.deleteStoredTransactions(new ResultCallback() {

            @Override
            public void onSuccess(Object o) {
                completed();
            }

            @Override
            public void onFailure(MposError error) {
                notifyCompleted(error);
            }

            public void completed() {
                notifyCompleted(null);
            }
        });
    }
}
