package io.mpos.core.common.obfuscated

import io.mpos.shared.workflows.evaluator.LanguageEvaluator

import java.util.Locale

class LanguageEvaluatorFactory() {
    fun createEvaluator(locale: Locale?): LanguageEvaluator {
        // Without a locale, the factory falls back to matching card languages against terminal
        // languages.
        return locale?.let { MerchantPreferredLanguageEvaluator(it) } ?: CardLanguageEvaluator()
    }
}
