/*
 * Sends an incremental authorization for a referenced transaction straight to the provider, with
 * no accessory involved. The constructor checks the parameters and builds a notifier on the
 * provider's event dispatcher. It also creates the provider listener and passes it the notifier,
 * parameters, profiler, provider and tracker. start opens profiling, counts a non-card process as
 * ongoing, registers that listener, reports PROCESSING and then sends the request. Abort is always
 * refused and getAccessory always returns null.
 */
package io.mpos.core.common.obfuscated;

import io.mpos.accessories.Accessory;
import io.mpos.provider.Provider;
import io.mpos.provider.listener.DefaultIncrementalAuthorizationTransactionListener;
import io.mpos.provider.listener.IncrementalAuthorizationTransactionListener;
import io.mpos.shared.helper.Profiler;
import io.mpos.shared.localization.LocalizationServer;
import io.mpos.shared.provider.DefaultProvider;
import io.mpos.shared.transactionprovider.ProcessTracker;
import io.mpos.transactionprovider.BasicTransactionProcessListener;
import io.mpos.transactionprovider.TransactionProcessDetails;
import io.mpos.transactionprovider.TransactionProcessDetailsStateDetails;
import io.mpos.transactionprovider.TransactionProcessListener;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.TransactionMode;
import io.mpos.transactions.TransactionType;
import io.mpos.transactions.parameters.TransactionParameters;

public class IncrementalAuthorizationProcess extends AbstractTransactionProcess {
    private IncrementalAuthorizationTransactionListener authorizationListener;
    private Transaction transaction;
    private Provider provider;
    private ProcessTracker processTracker;
    private TransactionParameters parameters;
    private Profiler profiler;
    private ProcessDetailsNotifier notifier;

    /**
     * The parameters must carry a referenced transaction identifier, an amount and a currency, and
     * that check runs before the provider check. A null provider then gives IllegalStateException.
     * The provider is cast to DefaultProvider to reach the platform toolkit's event dispatcher.
     */
    public IncrementalAuthorizationProcess(Provider provider, ProcessTracker processTracker, TransactionParameters parameters, BasicTransactionProcessListener listener, Localizer localizer, Profiler profiler) {
        this.provider = provider;
        this.processTracker = processTracker;
        this.parameters = parameters;
        this.profiler = profiler;
        if (this.parameters.getReferencedTransactionIdentifier() == null || this.parameters.getAmount() == null || this.parameters.getCurrency() == null) {
            throw new IllegalArgumentException("Incremental Authorization transaction process requires TransactionParameters with a referenced transaction, increment amount and currency");
        } else if (this.provider == null) {
            throw new IllegalStateException("No provider to work with. You have to create a TransactionProvider first.");
        } else {
            this.notifier = new ProcessDetailsNotifier("IncrementalAuthorizationTxProcess", this, ((DefaultProvider) this.provider).getPlatformToolkit().getEventDispatcher(), listener, localizer);
            // INITIALIZED is reported during construction, so getDetails already has a value
            // before start.
            this.notifier.updateStateDetails(TransactionProcessDetailsStateDetails.INITIALIZED, ProcessInfoFactory.create(this.parameters));
            this.authorizationListener = new DefaultIncrementalAuthorizationTransactionListener(this.notifier, this.parameters, profiler, provider, processTracker);
        }
    }

    public IncrementalAuthorizationProcess(Provider provider, ProcessTracker processTracker, TransactionParameters parameters, BasicTransactionProcessListener listener, Profiler profiler) {
        // Uses a localizer built from the LocalizationServer instance.
        this(provider, processTracker, parameters, listener, new LocalizationProvider(LocalizationServer.getInstance()), profiler);
    }

    private void sendAuthorization() {
        // Listeners see PROCESSING, with its mapped display information, before the request is
        // handed to the provider.
        this.notifier.setStateDetailsWithInformation(AccessoryProcessDetailsMapper.transactionInformationFor(TransactionProcessDetailsStateDetails.PROCESSING), TransactionProcessDetailsStateDetails.PROCESSING, TransactionType.INCREMENTAL_AUTHORIZATION);
        this.provider.incrementalAuthorizationTransaction(this.parameters);
    }

    @Override
    public boolean canBeAborted() {
        return false;
    }

    @Override
    public Accessory getAccessory() {
        return null;
    }

    @Override
    public TransactionProcessDetails getDetails() {
        return this.notifier.getDetails();
    }

    @Override
    public Transaction getTransaction() {
        return this.transaction;
    }

    @Override
    public void removeTransactionProcessListener() {
        this.notifier.setListener((TransactionProcessListener) null);
    }

    @Override
    public boolean requestAbort() {
        return false;
    }

    @Override
    public void setTransactionProcessListener(TransactionProcessListener processListener) {
        this.notifier.setListener(processListener);
    }

    /**
     * The profiler is reset before the measurement opens, and the non-card counter is incremented.
     * The provider listener is registered before sendAuthorization, so a response arriving during
     * the request is not missed.
     */
    @Override
    public void start() {
        this.profiler.resetFromTriggerSource(Profiler.TriggerSource.TRANSACTION_PROVIDER, TransactionMode.ONLINE);
        this.profiler.beginMeasurement(Profiler.Category.TRANSACTION_INCREMENTAL_AUTHORIZATION, "starting incremental authorization transaction using process IncrementalAuthorizationTransactionProcess");
        this.processTracker.incrementNonCardProcessOngoing();
        this.provider.addIncrementalAuthorizationTransactionListener(this.authorizationListener);
        sendAuthorization();
    }
}
