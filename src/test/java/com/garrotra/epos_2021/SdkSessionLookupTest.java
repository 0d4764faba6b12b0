package com.garrotra.epos_2021;

import static org.junit.Assert.assertEquals;

import io.mpos.MposSdk;
import io.mpos.android.core.obfuscated.AndroidTextToSpeech;
import io.mpos.core.common.obfuscated.AccessibilityLocalizationProvider;
import io.mpos.core.common.obfuscated.AssetAccessibilityLocalizationLoader;
import io.mpos.shared.helper.AssetsHandler;
import io.mpos.transactionprovider.DefaultAccessibilityModule;
import java.util.Locale;
import io.mpos.accessories.AccessoryFamily;
import io.mpos.accessories.parameters.AccessoryParameters;
import io.mpos.core.common.obfuscated.CardPresentProcessFactory;
import io.mpos.core.common.obfuscated.LocalizationProvider;
import io.mpos.core.common.obfuscated.PaymentWorkflowHelper;
import io.mpos.core.common.obfuscated.PaymentAccessoryActionsImpl;
import io.mpos.core.common.obfuscated.WrappingLookupTransactionProcess;
import io.mpos.mock.MockConfiguration;
import io.mpos.mock.MockDelay;
import io.mpos.provider.ProviderMode;
import io.mpos.shared.config.DelayConfig;
import io.mpos.shared.helper.Profiler;
import io.mpos.shared.localization.LocalizationServer;
import io.mpos.shared.provider.DefaultProvider;
import io.mpos.shared.provider.TransactionLocalRegistrationService;
import io.mpos.shared.transactionprovider.DefaultTransactionProvider;
import io.mpos.shared.transactionprovider.ProcessTracker;
import io.mpos.transactionprovider.TransactionProcessDetailsState;
import io.mpos.transactions.Currency;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.TransactionMode;
import io.mpos.transactions.TransactionStatus;
import io.mpos.transactions.parameters.TransactionParameters;
import java.math.BigDecimal;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** S17: a transaction registered earlier is started by its session identifier and paid on the mock reader. */
@RunWith(RobolectricTestRunner.class)
public class SdkSessionLookupTest {

    @Test
    public void registeredTransactionIsPaidBySessionIdentifier() throws Exception {
        DelayConfig delays = new DelayConfig(1);
        MockConfiguration mock = new MockConfiguration();
        mock.setPaymentAccessorySource(MockConfiguration.PaymentAccessorySource.MAGSTRIPE);
        DefaultTransactionProvider sdk = (DefaultTransactionProvider) MposSdk.createTransactionProvider(RuntimeEnvironment.getApplication(),
                ProviderMode.MOCK, "merchant", "secret", "http://127.0.0.1:9/", mock, new MockDelay(1, 300), delays);
        DefaultProvider provider = sdk.getProvider();
        String sessionIdentifier = SdkPayments.register(provider, new TransactionParameters.Builder().charge(new BigDecimal("31.00"), Currency.EUR).build()).getSessionIdentifier();

        SdkPayments.Ended ended = new SdkPayments.Ended();
        new WrappingLookupTransactionProcess(sessionIdentifier, provider, new ProcessTracker(), new AccessoryParameters.Builder(AccessoryFamily.MOCK).build(),
                sdk.getAccessoryModule(), new TransactionLocalRegistrationService(), null, ended, new CardPresentProcessFactory(provider, sdk.getAccessoryModule(), new ProcessTracker(), new DefaultAccessibilityModule(new AccessibilityLocalizationProvider(Locale.UK,
                new AssetAccessibilityLocalizationLoader(AssetsHandler.getInstance())), new AndroidTextToSpeech(RuntimeEnvironment.getApplication())), delays, new Profiler(), TransactionMode.ONLINE),
                new LocalizationProvider(LocalizationServer.getInstance()), new PaymentAccessoryActionsImpl(new PaymentWorkflowHelper()), delays).start();

        long end = System.currentTimeMillis() + 15_000;
        while (!ended.isDone() && System.currentTimeMillis() < end) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertEquals(String.valueOf(ended.get(1, TimeUnit.SECONDS).getError()), TransactionProcessDetailsState.APPROVED, ended.get().getState());
        assertEquals(sessionIdentifier, ended.transaction.getSessionIdentifier());
        assertEquals(TransactionStatus.APPROVED, ended.transaction.getStatus());
    }
}
