package io.mpos;

import android.content.Context;

import io.mpos.android.core.obfuscated.AndroidAssetsModule;
import io.mpos.android.core.obfuscated.AndroidDeviceInformationModule;
import io.mpos.android.core.obfuscated.AndroidEventDispatcherModule;
import io.mpos.android.core.obfuscated.AndroidPlatformToolkitModule;
import io.mpos.android.core.obfuscated.AndroidTextToSpeech;
import io.mpos.core.common.obfuscated.AccessibilityLocalizationProvider;
import io.mpos.core.common.obfuscated.AssetAccessibilityLocalizationLoader;
import io.mpos.core.common.obfuscated.ActionExecutor;
import io.mpos.core.common.obfuscated.BackendComponent;
import io.mpos.core.common.obfuscated.CardPaymentWorkflowFactory;
import io.mpos.core.common.obfuscated.CardStep;
import io.mpos.core.common.obfuscated.DetectCardWorkflow;
import io.mpos.core.common.obfuscated.IccCardPaymentWorkflowFactory;
import io.mpos.core.common.obfuscated.PaymentSchemeResolver;
import io.mpos.core.common.obfuscated.PaymentUsMagstripeChargeWorkflow;
import io.mpos.core.common.obfuscated.PaymentWorkflowSelector;
import io.mpos.core.common.obfuscated.TransactionFlowFactory;
import io.mpos.core.common.obfuscated.TransactionProcessor2;
import io.mpos.core.common.obfuscated.ServiceConfig;
import io.mpos.mock.MockConfiguration;
import io.mpos.mock.MockDelay;
import io.mpos.mock.MockTransactionProcessor;
import io.mpos.platform.AbstractImageHelper;
import io.mpos.platform.DeviceInformation;
import io.mpos.platform.PlatformToolkit;
import io.mpos.provider.ProviderMode;
import io.mpos.provider.ProviderOptions;
import io.mpos.shared.config.DelayConfig;
import io.mpos.shared.helper.AssetsHandler;
import io.mpos.shared.helper.Profiler;
import io.mpos.shared.helper.SdkBuildType;
import io.mpos.shared.provider.DefaultProvider;
import io.mpos.shared.provider.ProcessingOptionsContainer;
import io.mpos.shared.provider.configuration.AbstractConfiguration;
import io.mpos.shared.provider.configuration.Configuration;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.shared.transactionprovider.DefaultAccessoryModule;
import io.mpos.shared.transactionprovider.DefaultTransactionProvider;
import io.mpos.transactionprovider.DefaultAccessibilityModule;
import io.mpos.transactionprovider.TransactionProvider;

import java.util.Locale;
import java.util.concurrent.Executors;

/**
 * The SDK's entry: a transaction provider for one merchant in one mode, wired from the Android
 * platform modules, the backend (with the core component whose feature toggles sync through it),
 * the provider, the accessory module and, in MOCK mode, the mock reader with the mock backend
 * processing (MockTransactionProcessor) under the payment workflows.
 */
public final class MposSdk {
    private MposSdk() {
    }

    /** The backend is at the setting mpos.backend.url; the mock reader behaves as MockConfiguration's defaults say. */
    public static TransactionProvider createTransactionProvider(Context context, ProviderMode mode, String merchantIdentifier, String merchantSecretKey) {
        String url = System.getProperty("mpos.backend.url", ServiceConfig.DEFAULT_URL);
        return createTransactionProvider(context, mode, merchantIdentifier, merchantSecretKey, url, new MockConfiguration(), new MockDelay(), new DelayConfig());
    }

    public static TransactionProvider createTransactionProvider(Context context, ProviderMode mode, String merchantIdentifier, String merchantSecretKey,
                                                                String backendUrl, MockConfiguration mockConfiguration, MockDelay mockDelay, DelayConfig delayConfig) {
        Context app = context.getApplicationContext();
        Profiler profiler = new Profiler();
        DeviceInformation device = new AndroidDeviceInformationModule(app).deviceInformation();
        PlatformToolkit toolkit = new AndroidPlatformToolkitModule(app).platformToolkit(mockConfiguration, mockDelay, delayConfig, device,
                new AndroidAssetsModule(app).assetsLoader(), new AndroidEventDispatcherModule().provideEventDispatcher(Executors.newSingleThreadExecutor()),
                profiler, SdkBuildType.RELEASE);
        BackendComponent backend = new BackendComponent(device, new ServiceConfig(backendUrl, backendUrl), profiler);
        DefaultProvider provider = new DefaultProvider(new ProviderOptions(mode, merchantIdentifier, merchantSecretKey), toolkit,
                backend.getCoreComponent().provideFTM(merchantIdentifier, mode), backend.getBackendApi());
        Locale locale = Locale.getDefault();
        if (mode == ProviderMode.MOCK) {
            TransactionProcessor2 processor = new MockTransactionProcessor(provider, mockConfiguration);
            AbstractConfiguration configuration = new AbstractConfiguration() { };
            configuration.setProcessingOptionsContainer(new ProcessingOptionsContainer(mockConfiguration.getProcessingWorkflowBehaviors()));
            provider.setWorkflowFactory(transaction -> paymentWorkflow(transaction, processor, configuration, locale, profiler));
        }
        DefaultAccessibilityModule accessibility = new DefaultAccessibilityModule(
                new AccessibilityLocalizationProvider(locale, new AssetAccessibilityLocalizationLoader(AssetsHandler.getInstance())), new AndroidTextToSpeech(app));
        return new DefaultTransactionProvider(provider, new DefaultAccessoryModule(provider, mockConfiguration, mockDelay, locale), accessibility, delayConfig, profiler);
    }

    /** The charge, pre-authorisation and verification workflow: card detection, then chip, magstripe or US magstripe. */
    private static ActionExecutor paymentWorkflow(DefaultTransaction transaction, TransactionProcessor2 processor, Configuration configuration, Locale locale, Profiler profiler) {
        TransactionFlowFactory flows = new TransactionFlowFactory(profiler);
        AbstractImageHelper images = new AbstractImageHelper() { };
        return new PaymentWorkflowSelector(transaction, configuration,
                () -> new DetectCardWorkflow(processor, configuration, locale, transaction, flows, profiler),
                IccCardPaymentWorkflowFactory.create(() -> processor, () -> configuration, () -> locale, () -> transaction, () -> flows, () -> images, CardStep::new, () -> profiler),
                () -> CardPaymentWorkflowFactory.newInstance(processor, configuration, locale, transaction, flows, images, new PaymentSchemeResolver(), profiler, new CardStep()),
                () -> new PaymentUsMagstripeChargeWorkflow(processor, configuration, locale, transaction, flows, images, new PaymentSchemeResolver(), profiler));
    }
}
