package io.mpos.shared.workflows.evaluator;

import java.util.Locale;

/**
 * The language a {@link LanguageEvaluator} chose, or none.
 */
public class LanguageEvaluationResult {

    private final Locale selectedLanguage;

    public LanguageEvaluationResult(Locale selectedLanguage) {
        this.selectedLanguage = selectedLanguage;
    }

    public boolean wasLanguageSelected() {
        return selectedLanguage != null;
    }

    public Locale getSelectedLanguage() {
        return selectedLanguage;
    }
}
