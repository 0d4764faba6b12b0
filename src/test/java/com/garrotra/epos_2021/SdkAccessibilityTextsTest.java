/*
 * Checks that the SDK's accessibility texts are read from the app's assets, first for the UK
 * locale and again after switching to Germany, where English is still expected. The Android asset
 * module is built first and its assetsLoader called for its side effect, with the return value
 * unused, before AssetsHandler.getInstance() is passed to the loader.
 */
package com.garrotra.epos_2021;

import static org.junit.Assert.assertEquals;

import io.mpos.android.core.obfuscated.AndroidAssetsModule;
import io.mpos.core.common.obfuscated.AccessibilityLocalizationProvider;
import io.mpos.core.common.obfuscated.AssetAccessibilityLocalizationLoader;
import io.mpos.core.common.obfuscated.DisplayMessage;
import io.mpos.shared.helper.AssetsHandler;
import io.mpos.transactions.Currency;
import java.math.BigDecimal;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The accessibility texts come from their asset; a locale without its own file falls back to English. */
@RunWith(RobolectricTestRunner.class)
public class SdkAccessibilityTextsTest {
    @Test
    public void textsFromTheAssetWithLanguageFallback() {
        new AndroidAssetsModule(RuntimeEnvironment.getApplication()).assetsLoader();
        AccessibilityLocalizationProvider texts = new AccessibilityLocalizationProvider(Locale.UK,
                new AssetAccessibilityLocalizationLoader(AssetsHandler.getInstance()));
        // The intro fills in the amount as 12.50 followed by the currency code EUR.
        assertEquals("Please pay 12.50 EUR. Insert, swipe or tap your card.", texts.rnibIntro(new BigDecimal("12.50"), Currency.EUR));
        texts.setLocale(Locale.GERMANY);
        // After the switch to GERMANY the approved text is still the English one.
        assertEquals("The payment is approved.", texts.rnibText(DisplayMessage.TRANSACTION_APPROVED));
    }
}
