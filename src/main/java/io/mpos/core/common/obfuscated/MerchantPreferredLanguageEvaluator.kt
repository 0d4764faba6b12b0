package io.mpos.core.common.obfuscated

import io.mpos.shared.workflows.evaluator.LanguageEvaluationResult
import io.mpos.shared.workflows.evaluator.LanguageEvaluator

import java.util.Locale

/**
 * This [LanguageEvaluator] attempts to find the most suitable language to communicate interactively with the
 * customer. It does so by comparing the list of [cardLanguages] with the list of
 * [terminalLanguages]. The first card language that is supported by both is selected as communication language.
 *
 * To further customize the selection process, a merchant may prefer a specific language, which is selected
 * whenever the card supports it. If no language matches, the result holds no locale.
 */
internal class MerchantPreferredLanguageEvaluator(private val merchantPreferredLanguage: Locale) : LanguageEvaluator {
    override fun evaluate(cardLanguages: List<Locale>, terminalLanguages: List<Locale>): LanguageEvaluationResult {
        // Only language codes are compared, so a card's region or variant is ignored. The merchant
        // preference wins even if the terminal does not list it.
        if (cardLanguages.map { it.language }.contains(merchantPreferredLanguage.language)) {
            return LanguageEvaluationResult(merchantPreferredLanguage)
        }

        // Card list order decides. The locale is null when the card list is empty or nothing
        // matches.
        return LanguageEvaluationResult(cardLanguages.firstOrNull {
            terminalLanguages.map { it.language }.contains(it.language)
        })
    }
}
