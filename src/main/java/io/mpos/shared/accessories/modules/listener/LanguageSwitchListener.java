package io.mpos.shared.accessories.modules.listener;

/**
 * Answer of a reader switching the language of its prompts.
 */
public interface LanguageSwitchListener extends GenericOperationSuccessFailureListener<Object, Object> {
}
