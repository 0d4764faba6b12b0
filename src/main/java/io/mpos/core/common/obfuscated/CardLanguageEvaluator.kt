package io.mpos.core.common.obfuscated

import io.mpos.shared.workflows.evaluator.LanguageEvaluationResult
import io.mpos.shared.workflows.evaluator.LanguageEvaluator

import java.util.Locale

class CardLanguageEvaluator : LanguageEvaluator {

    override fun evaluate(cardLanguages: List<Locale>, terminalLanguages: List<Locale>): LanguageEvaluationResult {
        // Returns the first card language, in card order, whose language code the terminal also
        // has, ignoring country. It is null if none match.
        return LanguageEvaluationResult(cardLanguages.firstOrNull { terminalLanguages.map { it.language }.contains(it.language) })
    }
}
