/*
 * Loads the accessibility localization data for a locale from a bundled JSON asset and parses it
 * with a Jackson mapper. load first tries the requested locale, then retries once with
 * LocalizationServer.FALLBACK_DEFAULT if the first attempt throws MposRuntimeException. An
 * IOException from either attempt becomes an MposRuntimeException of type SDK_RESOURCES_NOT_FOUND.
 */
package io.mpos.core.common.obfuscated

import com.fasterxml.jackson.module.kotlin.registerKotlinModule

import java.io.IOException
import java.util.Locale

internal class AssetAccessibilityLocalizationLoader(private val assetsHandler: io.mpos.shared.helper.AssetsHandler) :
    io.mpos.transactionprovider.accessibility.AccessibilityLocalizationLoader {

    /**
     * The mapper is built once per loader and reused for every load, with the Kotlin module
     * registered.
     */
    private val objectMapper = io.mpos.shared.processors.payworks.services.response.BackendObjectMapper().registerKotlinModule()

    private fun loadLocalization(locale: Locale): io.mpos.transactionprovider.accessibility.AccessibilityLocalizationData {

        val matchedLocale =
            io.mpos.shared.localization.LocalizationServer.checkAndAssignLocaleWithFallbackToLanguage(locale)
        val assetName = buildAssetPath(matchedLocale)
        val inputStream = assetsHandler.resolveAndCheckAsset(assetName)

        return objectMapper
            .readValue(inputStream, io.mpos.transactionprovider.accessibility.AccessibilityLocalizationData::class.java)
    }

    private fun buildAssetPath(locale: Locale): String {
        // The path uses Locale.toString, so a locale with language de and country DE gives
        // accessibility-de_DE.json.
        return "io.payworks.mpos.l10n/accessibility/accessibility-${locale}.json"
    }

    override fun load(locale: Locale): io.mpos.transactionprovider.accessibility.AccessibilityLocalizationData {
        try {
            // Only an MposRuntimeException from the first attempt triggers the retry; one from the
            // fallback attempt reaches the caller unchanged.
            return try {
                loadLocalization(locale)
            } catch (e: io.mpos.errors.MposRuntimeException) {
                // fall back to the default localization
                loadLocalization(io.mpos.shared.localization.LocalizationServer.FALLBACK_DEFAULT)
            }
        } catch (e: IOException) {
            // The message names the locale that was asked for, not the fallback.
            throw io.mpos.errors.MposRuntimeException(
                io.mpos.errors.ErrorType.SDK_RESOURCES_NOT_FOUND,
                "Accessibility localizations for language $locale could not be resolved. Exception: ${e.message}"
            )
        }
    }
}
