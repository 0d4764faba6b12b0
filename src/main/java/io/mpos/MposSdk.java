/*
 * Builds a payment SDK transaction provider in one of two ways. createTransactionProvider wires
 * the classic path in order: device information and platform toolkit, then the backend, whose core
 * component gets the merchant secret before the provider asks it for feature toggles. After that
 * come the provider's offline store, transaction processor and account workflow, a card workflow
 * factory in MOCK mode, and finally the accessory and accessibility modules around it.
 * createStateMachineTransactionProvider instead shares three in-memory caches and one coroutine
 * scope between a reader controller, a server gateway and the payment feature. Each call builds a
 * new object graph, apart from the singletons it takes (localization server, event bus, assets
 * handler).
 */
package io.mpos;

import android.content.Context;

import io.mpos.android.core.obfuscated.AndroidAssetsModule;
import io.mpos.android.core.obfuscated.AndroidDeviceInformationModule;
import io.mpos.android.core.obfuscated.AndroidEventDispatcherModule;
import io.mpos.android.core.obfuscated.AndroidPlatformToolkitModule;
import io.mpos.android.core.obfuscated.AndroidTextToSpeech;
import io.mpos.cache.MemoryCache;
import io.mpos.core.common.obfuscated.AccessibilityLocalizationProvider;
import io.mpos.core.common.obfuscated.AssetAccessibilityLocalizationLoader;
import io.mpos.core.common.obfuscated.ApiServerGateway;
import io.mpos.core.common.obfuscated.BackendComponent;
import io.mpos.core.common.obfuscated.CachedPaymentData;
import io.mpos.core.common.obfuscated.CardProcessingController;
import io.mpos.core.common.obfuscated.CardProcessingState;
import io.mpos.core.common.obfuscated.LoggingExceptionHandler;
import io.mpos.core.common.obfuscated.PaymentFeature;
import io.mpos.core.common.obfuscated.SdkTransactionProvider;
import io.mpos.core.common.obfuscated.CachedTransaction;
import io.mpos.core.common.obfuscated.UuidSupplier;
import io.mpos.core.common.obfuscated.MockTransactionProcessor;
import io.mpos.core.common.obfuscated.DataAccess;
import io.mpos.core.common.obfuscated.OfflineTransactionProvider;
import io.mpos.core.common.obfuscated.PaymentWorkflowSelectorFactory;
import io.mpos.core.common.obfuscated.CardStep;
import io.mpos.core.common.obfuscated.GiftCardPaymentWorkflow_Factory;
import io.mpos.core.common.obfuscated.PaymentWorkflowHelper;
import io.mpos.core.common.obfuscated.TransactionFlowFactory;
import io.mpos.transactions.TransactionMode;
import io.mpos.transactions.TransactionWorkflowType;
import io.mpos.core.common.obfuscated.TransactionProcessor2;
import io.mpos.core.common.obfuscated.BackendTransactionProcessor;
import io.mpos.core.common.obfuscated.BackendTransactionQueryProcessor;
import io.mpos.core.common.obfuscated.PaymentWorkflowController;
import io.mpos.core.common.obfuscated.TransactionStatusPoller;
import io.mpos.shared.events.BusProvider;
import io.mpos.shared.localization.LocalizationServer;
import io.mpos.core.common.obfuscated.DefaultOfflineStorage;
import io.mpos.core.common.obfuscated.MemoryDatabaseProvider;
import io.mpos.core.common.obfuscated.ServiceConfig;
import io.mpos.mock.MockConfiguration;
import io.mpos.mock.MockDelay;
import io.mpos.mock.MockPaymentAccessory;
import io.mpos.platform.AbstractImageHelper;
import io.mpos.platform.DeviceInformation;
import io.mpos.platform.PlatformToolkit;
import io.mpos.provider.ProviderMode;
import io.mpos.provider.ProviderOptions;
import io.mpos.shared.config.DelayConfig;
import io.mpos.shared.accessories.payment.AbstractPaymentAccessory;
import io.mpos.shared.helper.AssetsHandler;
import io.mpos.shared.cache.WhitelistCache;
import io.mpos.shared.helper.Profiler;
import io.mpos.shared.processors.payworks.services.response.DTOConversionHelper;
import io.mpos.shared.helper.SdkBuildType;
import io.mpos.shared.provider.DefaultProvider;
import io.mpos.shared.provider.ProcessingOptionsContainer;
import io.mpos.shared.transactionprovider.DefaultAccessoryModule;
import io.mpos.shared.transactionprovider.DefaultTransactionProvider;
import io.mpos.transactionprovider.DefaultAccessibilityModule;
import io.mpos.transactionprovider.TransactionProvider;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.Executors;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

/**
 * The SDK's entry: a transaction provider for one merchant in one mode, wired from the Android
 * platform modules, the backend (with the core component whose feature toggles sync through it),
 * the provider, the accessory module and, in MOCK mode, the mock reader.
 */
public final class MposSdk {
    private MposSdk() {
    }

    /** The backend is at the setting mpos.backend.url; the mock reader behaves as MockConfiguration's defaults say. */
    public static TransactionProvider createTransactionProvider(Context context, ProviderMode mode, String merchantIdentifier, String merchantSecretKey) {
        // Without an mpos.backend.url system property the backend is ServiceConfig.DEFAULT_URL;
        // fresh default mock, mock-delay and delay settings are passed on.
        String url = System.getProperty("mpos.backend.url", ServiceConfig.DEFAULT_URL);
        return createTransactionProvider(context, mode, merchantIdentifier, merchantSecretKey, url, new MockConfiguration(), new MockDelay(), new DelayConfig());
    }

    public static TransactionProvider createTransactionProvider(Context context, ProviderMode mode, String merchantIdentifier, String merchantSecretKey,
                                                                String backendUrl, MockConfiguration mockConfiguration, MockDelay mockDelay, DelayConfig delayConfig) {
        // Everything below gets the application context, so the provider does not keep an activity
        // that a caller passed in as context.
        Context app = context.getApplicationContext();
        // One profiler is shared by the toolkit, backend, processors, workflows and the returned
        // provider.
        Profiler profiler = new Profiler();
        DeviceInformation device = new AndroidDeviceInformationModule(app).deviceInformation();
        // The event dispatcher gets its own single-thread executor, so whatever it runs there runs
        // one task at a time in submission order.
        PlatformToolkit toolkit = new AndroidPlatformToolkitModule(app).platformToolkit(mockConfiguration, mockDelay, delayConfig, device,
                new AndroidAssetsModule(app).assetsLoader(), new AndroidEventDispatcherModule().provideEventDispatcher(Executors.newSingleThreadExecutor()),
                profiler, SdkBuildType.RELEASE);
        // The same URL fills both ServiceConfig arguments, so both point at one backend.
        BackendComponent backend = new BackendComponent(device, new ServiceConfig(backendUrl, backendUrl), profiler);
        // The merchant's secret, where the core component's gateways (feature toggles, metrics) read it.
        backend.getCoreComponent().provideMerchantMemCache().put(merchantIdentifier, merchantSecretKey);
        // This call must stay after the merchant-cache put above, so the toggle manager it returns
        // can find the merchant's secret.
        DefaultProvider provider = new DefaultProvider(new ProviderOptions(mode, merchantIdentifier, merchantSecretKey), toolkit,
                backend.getCoreComponent().provideFTM(merchantIdentifier, mode), backend.getBackendApi());
        // Offline mode: Couchbase Lite's storage engine loads on no JVM (README), so the offline store runs on the in-memory engine.
        provider.setOfflineStorage(new DefaultOfflineStorage(new MemoryDatabaseProvider(), new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US)));
        // The options are read back from the provider rather than rebuilt, so the processor,
        // service registry and poller all see the same mode and merchant.
        ProviderOptions options = provider.getProviderOptions();
        provider.setTransactionProcessor(new BackendTransactionProcessor(provider.getConfiguration(), new WhitelistCache(), options, provider,
                new DTOConversionHelper(), backend.serviceRegistry(options), backend.getMetricsSender(), profiler));
        // A payment from an account (TEST, LIVE) runs at the backend, polled until its holder confirms it: first after 3 s, a failed poll retried after 1 s, up to 3 times.
        TransactionStatusPoller poller = new TransactionStatusPoller(new BackendTransactionQueryProcessor(provider, backend.serviceRegistry(options), new DTOConversionHelper()),
                3, 3000, 1000, Executors.newSingleThreadScheduledExecutor());
        // The factory is a lambda, so each account payment gets a new controller, but all of them
        // share one poller and its scheduled thread. The transaction processor is read when a
        // workflow is made, by which time the line above has set it.
        provider.setAccountWorkflowFactory(() -> new PaymentWorkflowController(profiler, provider.getTransactionProcessor(), poller, LocalizationServer.getInstance(), BusProvider.getInstance()));
        // Read once; the card workflows, accessory module and accessibility texts all use this
        // value, so a later change of the device locale does not reach this provider.
        Locale locale = Locale.getDefault();
        // A card workflow factory is set here only in MOCK mode. In that factory the gift-card
        // check comes first, so a gift card goes to the gift-card workflow even in offline mode.
        // Any other OFFLINE transaction goes to the offline processor, and the rest go to the mock
        // gateway.
        if (mode == ProviderMode.MOCK) {
            // The card workflows pay through the mock gateway, with the mock reader's processing options.
            TransactionProcessor2 gateway = new MockTransactionProcessor(provider, mockConfiguration);
            // Offline-mode card payments go through the offline processor instead, on the provider's offline store.
            TransactionProcessor2 offline = new OfflineTransactionProvider(provider.getConfiguration(), provider.getOfflineStorage(), new DataAccess(), mode, provider, profiler);
            // Built once and handed to every workflow through a supplier lambda, so all workflows
            // of this provider see the same processing options.
            ProcessingOptionsContainer processingOptions = new ProcessingOptionsContainer(mockConfiguration.getProcessingWorkflowBehaviors(), mockConfiguration.getProcessingWorkflowFeatures());
            // An anonymous subclass with no overrides, giving the selector AbstractImageHelper's
            // own behaviour.
            AbstractImageHelper imageHelper = new AbstractImageHelper() { };
            // A gift card (the step-driven process marks its payment details so) is swiped and paid by the gift-card workflow.
            provider.setWorkflowFactory(transaction -> ((io.mpos.shared.paymentdetails.DefaultPaymentDetails) transaction.getPaymentDetails()).getWorkflowType() == TransactionWorkflowType.GIFT_CARD
                    ? GiftCardPaymentWorkflow_Factory.newInstance(gateway, () -> processingOptions, locale, transaction, new TransactionFlowFactory(profiler), profiler,
                            new CardStep(), new PaymentWorkflowHelper(), delayConfig)
                    : PaymentWorkflowSelectorFactory.create(transaction, transaction.getMode() == TransactionMode.OFFLINE ? offline : gateway,
                            () -> processingOptions, locale, imageHelper, profiler));
        }
        // Accessibility texts are loaded for the default locale from the SDK's assets and spoken
        // with Android text-to-speech on the application context.
        DefaultAccessibilityModule accessibility = new DefaultAccessibilityModule(
                new AccessibilityLocalizationProvider(locale, new AssetAccessibilityLocalizationLoader(AssetsHandler.getInstance())), new AndroidTextToSpeech(app));
        // The returned provider wraps the configured one with an accessory module built from the
        // same mock settings, delay and locale, plus accessibility, delays and the shared
        // profiler.
        return new DefaultTransactionProvider(provider, new DefaultAccessoryModule(provider, mockConfiguration, mockDelay, locale), accessibility, delayConfig, profiler);
    }

    /**
     * The state-machine payment: SdkTransactionProvider pays through PaymentFeature, its server gateway on the backend
     * at backendUrl (the merchant's secret in the core component's merchant cache) and its reader gateway, which
     * connects the mock reader as mockConfiguration says.
     */
    public static TransactionProvider createStateMachineTransactionProvider(Context context, ProviderMode mode, String merchantIdentifier,
                                                                            String merchantSecretKey, String backendUrl, MockConfiguration mockConfiguration) {
        // Unlike the other factory, this one takes the backend URL only as a parameter with no
        // property lookup, and passes no profiler to the backend.
        BackendComponent backend = new BackendComponent(new AndroidDeviceInformationModule(context.getApplicationContext()).deviceInformation(),
                new ServiceConfig(backendUrl, backendUrl));
        // This one cache is written here and also handed to the server gateway, so the gateway
        // finds the secret under the merchant identifier.
        MemoryCache<String, String> merchants = backend.getCoreComponent().provideMerchantMemCache();
        merchants.put(merchantIdentifier, merchantSecretKey);
        // No Job is given, so CoroutineScope adds a plain one; the reader controller, gateway and
        // feature all run on this scope on the default dispatcher, with the logging exception
        // handler in its context.
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault().plus(new LoggingExceptionHandler(CoroutineExceptionHandler.Key)));
        // These three caches are passed to both the reader controller and the server gateway, and
        // the transactions cache also to the returned provider, so all of them work on the same
        // cached readers, payment data and transactions.
        MemoryCache<String, AbstractPaymentAccessory> accessories = new MemoryCache<>("accessories");
        MemoryCache<String, CachedTransaction> transactions = new MemoryCache<>("transactions");
        MemoryCache<String, CachedPaymentData> payments = new MemoryCache<>("payments");
        // The factory takes no notice of its parameters and builds a new mock reader each time,
        // with a fresh MockDelay and the default locale at that moment.
        CardProcessingController reader = new CardProcessingController(scope, accessories, payments, transactions,
                parameters -> new MockPaymentAccessory(mockConfiguration, new MockDelay(), Locale.getDefault()));
        // The feature starts from a new CardProcessingState and drives the gateway and reader on
        // the shared scope; UuidSupplier.INSTANCE fills both of its id-supplier arguments.
        PaymentFeature feature = new PaymentFeature(new CardProcessingState(), scope,
                new ApiServerGateway(backend.getBackendApi(), accessories, merchants, transactions, payments, scope), reader, UuidSupplier.INSTANCE, UuidSupplier.INSTANCE);
        // The provider gets the same transactions cache and scope, so it sees the transactions the
        // feature and gateway keep there.
        return new SdkTransactionProvider(mode, merchantIdentifier, feature, transactions, scope);
    }
}
