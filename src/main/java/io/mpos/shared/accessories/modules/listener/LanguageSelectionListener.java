package io.mpos.shared.accessories.modules.listener;

import io.mpos.accessories.components.interaction.AbortReason;

/**
 * Answer of the shopper choosing a language on the reader: the chosen Locale as the result, a
 * failure, or the choice aborted.
 */
public interface LanguageSelectionListener extends GenericOperationSuccessFailureListener<Object, Object> {

    void aborted(AbortReason reason);
}
