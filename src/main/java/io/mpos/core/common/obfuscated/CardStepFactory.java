/*
 * Dagger Factory for CardStep: each get() asks the stored provider for an AccessoryPromptModule
 * and wraps it in a new CardStep, and nothing is cached here.
 */
package io.mpos.core.common.obfuscated;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardStepFactory implements Factory<CardStep> {
    private final Provider<AccessoryPromptModule> promptModuleProvider;

    public CardStepFactory(Provider<AccessoryPromptModule> accessoryPromptModuleProvider) {
        this.promptModuleProvider = accessoryPromptModuleProvider;
    }

    @Override
    public CardStep get() {
        return createCardStep();
    }

    public CardStep createCardStep() {
        return newInstance(promptModuleProvider.get());
    }

    /**
     * Static path for callers that already hold a module; it skips the provider.
     */
    public static CardStep newInstance(AccessoryPromptModule promptModule) {
        return new CardStep(promptModule);
    }

    public static CardStepFactory create(Provider<AccessoryPromptModule> accessoryPromptModuleProvider) {
        return new CardStepFactory(accessoryPromptModuleProvider);
    }
}
