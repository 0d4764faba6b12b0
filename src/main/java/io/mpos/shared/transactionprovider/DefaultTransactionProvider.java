/*
 * Routes each transaction start to one of several process kinds, all sharing a single
 * ProcessTracker. Every start by parameters or by session identifier goes through start, which
 * first refuses to run while a card process is ongoing. It then picks, in order, the step-driven
 * card process, lookup followed by payment, a wallet barcode scan, or a plain card-present
 * process. Account payments, amendments and barcode scans have paths of their own that do not pass
 * this busy check. Each process is created, started and returned at once, so results arrive later
 * through the caller's listener.
 */
package io.mpos.shared.transactionprovider;

import io.mpos.accessories.parameters.AccessoryParameters;
import io.mpos.core.common.obfuscated.CardPresentTransactionProcess;
import io.mpos.core.common.obfuscated.CardTransactionProcess;
import io.mpos.core.common.obfuscated.ProcessFactory;
import io.mpos.transactions.TransactionType;
import io.mpos.transactions.TransactionWorkflowType;
import java.util.EnumSet;
import io.mpos.core.common.obfuscated.DefaultOfflineModule;
import io.mpos.core.common.obfuscated.AlternativePaymentTransactionProcess;
import io.mpos.core.common.obfuscated.BarcodeScanProcessImpl;
import io.mpos.core.common.obfuscated.BarcodeScannerTransactionProcess;
import io.mpos.core.common.obfuscated.LocalizationProvider;
import io.mpos.core.common.obfuscated.PaymentAccessoryActionsImpl;
import io.mpos.core.common.obfuscated.PaymentWorkflowHelper;
import io.mpos.core.common.obfuscated.WrappingLookupTransactionProcess;
import io.mpos.paymentdetails.PaymentDetailsScheme;
import io.mpos.shared.localization.LocalizationServer;
import io.mpos.shared.provider.TransactionLocalRegistrationService;
import io.mpos.core.common.obfuscated.CardPresentProcessFactory;
import io.mpos.errors.ErrorType;
import io.mpos.errors.MposRuntimeException;
import io.mpos.shared.config.DelayConfig;
import io.mpos.shared.helper.Profiler;
import io.mpos.shared.provider.DefaultProvider;
import io.mpos.transactionprovider.AccessoryModule;
import io.mpos.transactionprovider.BasicTransactionProcessListener;
import io.mpos.transactionprovider.StartableTransactionProcess;
import io.mpos.transactionprovider.offline.OfflineModule;
import io.mpos.transactionprovider.DefaultAccessibilityModule;
import io.mpos.transactionprovider.TransactionProcess;
import io.mpos.transactionprovider.TransactionProcessListener;
import io.mpos.transactionprovider.TransactionProcessWithRegistrationListener;
import io.mpos.transactionprovider.AccessibilityModule;
import io.mpos.transactionprovider.BarcodeScanProcess;
import io.mpos.transactionprovider.BarcodeScanProcessListener;
import io.mpos.transactionprovider.BasicTransactionProcessListener;
import io.mpos.transactionprovider.BasicTransactionProcessWithRegistrationListener;
import io.mpos.transactionprovider.CardProcess;
import io.mpos.transactionprovider.PrintingProcess;
import io.mpos.transactionprovider.PrintingProcessListener;
import io.mpos.transactionprovider.ReadCardProcessListener;
import io.mpos.transactionprovider.TransactionModule;
import io.mpos.transactionprovider.configuration.SynchronizeConfigurationProcessListener;
import io.mpos.transactionprovider.offline.OfflineModule;
import io.mpos.accessories.components.barcode.StartScanParameters;
import io.mpos.platform.LocalizationToolbox;
import io.mpos.provider.ProviderMode;
import io.mpos.transactions.account.AccountParameters;

import java.util.Locale;
import io.mpos.transactionprovider.TransactionProvider;
import io.mpos.transactionprovider.processparameters.TransactionProcessParameters;
import io.mpos.transactions.TransactionMode;
import io.mpos.transactions.parameters.TransactionParameters;

/** Starts card-present transaction processes on the provider, one at a time. */
public class DefaultTransactionProvider implements TransactionProvider {
    private final DefaultProvider provider;
    private final DefaultAccessoryModule accessoryModule;
    private final DefaultAccessibilityModule accessibilityModule;
    /**
     * One tracker is handed to every process made here, to both card-present factories and to the
     * offline module.
     */
    private final ProcessTracker processTracker = new ProcessTracker();
    private final DelayConfig delayConfig;
    private final Profiler profiler;
    /**
     * Not final: it is created on the first call to getOfflineModule.
     */
    private OfflineModule offlineModule;
    private final CardPresentProcessFactory processFactory;

    public DefaultTransactionProvider(DefaultProvider provider, DefaultAccessoryModule accessoryModule, DefaultAccessibilityModule accessibilityModule,
                                      DelayConfig delayConfig, Profiler profiler) {
        this.provider = provider;
        this.accessoryModule = accessoryModule;
        this.accessibilityModule = accessibilityModule;
        this.delayConfig = delayConfig;
        this.profiler = profiler;
        // Fixed to ONLINE mode; this factory makes amendment processes and is handed to the lookup
        // process.
        this.processFactory = new CardPresentProcessFactory(provider, accessoryModule, processTracker, accessibilityModule, delayConfig, profiler, TransactionMode.ONLINE);
    }

    public DefaultProvider getProvider() {
        return provider;
    }

    @Override
    public TransactionProcess startTransaction(TransactionParameters transactionParameters, AccessoryParameters accessoryParameters,
                                               TransactionProcessParameters processParameters, TransactionProcessWithRegistrationListener listener) {
        return start(transactionParameters, null, accessoryParameters, processParameters, listener);
    }

    @Override
    public TransactionProcess startTransaction(TransactionParameters transactionParameters, AccessoryParameters accessoryParameters, TransactionProcessWithRegistrationListener listener) {
        // Without process parameters, null is passed on to the process.
        return start(transactionParameters, null, accessoryParameters, null, listener);
    }

    @Override
    public TransactionProcess startTransaction(String sessionIdentifier, AccessoryParameters accessoryParameters, TransactionProcessListener listener) {
        // Starts by session identifier pass no transaction parameters, so start never takes its
        // step-driven branch for them.
        return start(null, sessionIdentifier, accessoryParameters, null, listener);
    }

    /** A second card process while one runs is refused (TRANSACTION_BUSY). */
    private TransactionProcess start(TransactionParameters transactionParameters, String sessionIdentifier, AccessoryParameters accessoryParameters,
                                     TransactionProcessParameters processParameters, TransactionProcessListener listener) {
        // The check runs before any branch, so it guards the step-driven, lookup, wallet and
        // card-present starts alike. When it throws, no process is created and no listener is
        // called.
        if (processTracker.isCardProcessOngoing()) {
            throw new MposRuntimeException(ErrorType.TRANSACTION_BUSY, "another transaction is running");
        }
        // Gift-card activation, balance inquiry, cashout and charge run as the step-driven card process.
        if (transactionParameters != null && (EnumSet.of(TransactionType.ACTIVATION, TransactionType.BALANCE_INQUIRY, TransactionType.CASHOUT).contains(transactionParameters.getType())
                || transactionParameters.getWorkflow() == TransactionWorkflowType.GIFT_CARD)) {
            // Example: a CASHOUT with a wallet scheme still lands here, because this branch is
            // tested before the wallet one. A new ProcessFactory is made for each start.
            CardTransactionProcess giftCardProcess = new ProcessFactory(profiler).createProcess(processTracker, provider, accessoryModule, transactionParameters,
                    accessoryParameters, listener, delayConfig);
            giftCardProcess.start();
            return giftCardProcess;
        }
        // A transaction started by its session identifier is looked up first, then paid as a card-present one.
        if (sessionIdentifier != null) {
            // The lookup process receives the ONLINE card-present factory, a new local
            // registration service and a new localization provider.
            WrappingLookupTransactionProcess lookupProcess = new WrappingLookupTransactionProcess(sessionIdentifier, provider, processTracker, accessoryParameters,
                    accessoryModule, new TransactionLocalRegistrationService(), processParameters, listener, processFactory,
                    new LocalizationProvider(LocalizationServer.getInstance()), new PaymentAccessoryActionsImpl(new PaymentWorkflowHelper()), delayConfig);
            lookupProcess.start();
            return lookupProcess;
        }
        // A wallet's code (Alipay, WeChat Pay) is scanned on the accessory.
        if (EnumSet.of(PaymentDetailsScheme.ALIPAY, PaymentDetailsScheme.WECHAT_PAY).contains(transactionParameters.getScheme())) {
            // The first argument, a session identifier, is null because session starts have
            // already returned above.
            BarcodeScannerTransactionProcess barcodeProcess = new BarcodeScannerTransactionProcess(null, transactionParameters, accessoryParameters, accessoryModule,
                    provider, processTracker, new TransactionLocalRegistrationService(), listener, new PaymentWorkflowHelper(), delayConfig);
            barcodeProcess.start();
            return barcodeProcess;
        }
        // This is the fallback for every other scheme. sessionIdentifier is always null here,
        // since a non-null one returned above, and the mode is ONLINE.
        CardPresentTransactionProcess process = new CardPresentTransactionProcess(provider, TransactionMode.ONLINE, accessoryModule, accessibilityModule,
                processTracker, transactionParameters, accessoryParameters, processParameters, listener, sessionIdentifier, null, delayConfig, profiler);
        process.start();
        return process;
    }

    @Override
    public TransactionProcess startTransaction(String sessionIdentifier, AccessoryParameters accessoryParameters, TransactionProcessParameters processParameters,
                                               TransactionProcessListener listener) {
        return start(null, sessionIdentifier, accessoryParameters, processParameters, listener);
    }

    @Override
    public AccessoryModule getAccessoryModule() {
        return accessoryModule;
    }

    @Override
    public String getMerchantIdentifier() {
        // Read from the provider options on every call, never stored.
        return provider.getProviderOptions().getMerchantIdentifier();
    }

    /**
     * The value is accepted and ignored.
     */
    @Override
    public void setMaxReceiptLineLength(int maxReceiptLineLength) {
    }

    // Not offered by this provider (no job runs through them): the receipt, card-read and
    // configuration parts of TransactionProvider.
    private static MposRuntimeException notOffered() {
        return new MposRuntimeException(ErrorType.INTERNAL_INCONSISTENCY, "not offered");
    }

    @Override
    public AccessibilityModule getAccessibilityModule() {
        return accessibilityModule;
    }

    @Override
    public LocalizationToolbox getLocalizationToolbox() {
        throw notOffered();
    }

    @Override
    public TransactionModule getTransactionModule() {
        throw notOffered();
    }

    @Override
    public TransactionProcess amendTransaction(TransactionParameters transactionParameters, BasicTransactionProcessListener listener) {
        // Amendments skip the busy check and are made by the ONLINE factory.
        StartableTransactionProcess process = processFactory.createAmendTransactionProcess(transactionParameters, listener);
        process.start();
        return process;
    }

    @Override
    public PrintingProcess printCustomerReceiptForTransaction(String transactionIdentifier, AccessoryParameters accessoryParameters, PrintingProcessListener listener) {
        throw notOffered();
    }

    @Override
    public PrintingProcess printMerchantReceiptForTransaction(String transactionIdentifier, AccessoryParameters accessoryParameters, PrintingProcessListener listener) {
        throw notOffered();
    }

    @Override
    public CardProcess readCard(AccessoryParameters accessoryParameters, ReadCardProcessListener listener) {
        throw notOffered();
    }

    @Override
    public void setLocale(Locale locale) {
        throw notOffered();
    }

    @Override
    public void setMerchantCredentials(ProviderMode providerMode, String merchantIdentifier, String merchantSecret) {
        throw notOffered();
    }

    @Override
    public void setMerchantCredentials(String merchantIdentifier, String merchantSecret) {
        throw notOffered();
    }

    @Override
    public BarcodeScanProcess startBarcodeScan(AccessoryParameters accessoryParameters, StartScanParameters startScanParameters, BarcodeScanProcessListener listener) {
        // No process tracker is handed to the scan process, so starting a scan does not depend on
        // whether a transaction is running.
        BarcodeScanProcessImpl process = new BarcodeScanProcessImpl(provider.getPlatformToolkit().getEventDispatcher(), accessoryParameters, startScanParameters,
                accessoryModule, listener, new PaymentWorkflowHelper(), delayConfig);
        process.start();
        return process;
    }

    @Override
    public TransactionProcess startTransaction(TransactionParameters transactionParameters, AccountParameters accountParameters,
                                               BasicTransactionProcessWithRegistrationListener listener) {
        return startWithAccount(transactionParameters, null, accountParameters, listener);
    }

    @Override
    public TransactionProcess startTransaction(String sessionIdentifier, AccountParameters accountParameters, BasicTransactionProcessWithRegistrationListener listener) {
        return startWithAccount(null, sessionIdentifier, accountParameters, listener);
    }

    /** A payment from an account (no card read): a new one from the parameters, or the transaction of the session identifier. */
    private TransactionProcess startWithAccount(TransactionParameters transactionParameters, String sessionIdentifier, AccountParameters accountParameters,
                                                BasicTransactionProcessWithRegistrationListener listener) {
        // Account payments skip the busy check in start; the tracker is handed to the process
        // itself. Exactly one of transactionParameters and sessionIdentifier is non-null,
        // depending on which overload called.
        AlternativePaymentTransactionProcess process = new AlternativePaymentTransactionProcess(provider, processTracker, new TransactionLocalRegistrationService(),
                transactionParameters, accountParameters, sessionIdentifier, listener);
        process.start();
        return process;
    }

    @Override
    public void synchronizeConfiguration(SynchronizeConfigurationProcessListener listener) {
        throw notOffered();
    }

    /** Offline card processes run as online ones do, registered offline (the provider keeps them in its offline store). */
    @Override
    public OfflineModule getOfflineModule() {
        // Made once and then reused. Its factory mirrors processFactory but runs in OFFLINE mode,
        // and it shares the tracker, accessory module and accessibility module.
        if (offlineModule == null) {
            offlineModule = new DefaultOfflineModule(provider, processTracker, new CardPresentProcessFactory(provider, accessoryModule, processTracker, accessibilityModule, delayConfig, profiler, TransactionMode.OFFLINE), profiler);
        }
        return offlineModule;
    }
}
