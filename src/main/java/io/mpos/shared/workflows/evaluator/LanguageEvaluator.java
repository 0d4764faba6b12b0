package io.mpos.shared.workflows.evaluator;

import java.util.List;
import java.util.Locale;

/**
 * Chooses the language to talk to the shopper in from the card's and the terminal's languages.
 */
public interface LanguageEvaluator {

    LanguageEvaluationResult evaluate(List<Locale> cardLanguages, List<Locale> terminalLanguages);
}
