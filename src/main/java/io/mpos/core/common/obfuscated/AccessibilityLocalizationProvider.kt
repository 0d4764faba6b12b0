package io.mpos.core.common.obfuscated

import io.mpos.errors.ErrorType
import io.mpos.errors.MposRuntimeException
import io.mpos.transactionprovider.accessibility.AccessibilityLocalization
import io.mpos.transactionprovider.accessibility.AccessibilityLocalizationData
import io.mpos.transactionprovider.accessibility.AccessibilityLocalizationLoader
import io.mpos.transactions.Currency
import java.math.BigDecimal
import java.util.Locale

/**
 * Accessibility localization provider.
 * Used for retrieving localizations based on currently selected locale.
 *
 * @internal
 */
class AccessibilityLocalizationProvider(private var locale: Locale, private val loader: AccessibilityLocalizationLoader) : AccessibilityLocalization{

    // data loaded for the current locale, loaded lazily
    private var cachedData: AccessibilityLocalizationData? = null

    /**
     * Changes currently selected locale for provider. If the locale differs from the current one, the cached data is dropped.
     *
     * @param locale new locale on which basis localizations should be selected.
     */
    fun setLocale(locale: Locale) {
        // Setting the same locale again keeps the cache, so no reload happens.
        if (locale == this.locale) {
            return
        }
        this.locale = locale
        // Clearing the cache makes the next rnibText call load data for the new locale.
        this.cachedData = null
    }

    /**
     * @internal
     */
    override fun rnibIntro(transactionAmount: BigDecimal, transactionCurrency: Currency): String {
        // Every "$amount$" becomes the amount's string, a space, then the currency. For example,
        // BigDecimal("12.50") keeps its scale and gives "12.50 " followed by the currency.
        return rnibText(DisplayMessage.INTRO).replace("\$amount\$", "" + transactionAmount + " " + transactionCurrency)
    }

    /**
     * @internal
     */
    override fun rnibText(key: DisplayMessage): String {
        // Data is loaded on first use and after a locale change, then reused for all keys.
        if (cachedData == null) {
            cachedData = loader.load(locale)
        }
        // A missing key is an error, not a fallback text.
        return cachedData!!.rnib[key.key]
            ?: throw MposRuntimeException(ErrorType.SDK_RESOURCES_NOT_FOUND, "RNIB text is not defined for key $key")
    }
}
