package io.mpos.core.common.obfuscated;

import io.mpos.provider.Provider;

/** Talks to the backend about accessories: here, what it allows (the whitelist and processing options). */
public abstract class AbstractAccessoryProvider {
    protected final Provider provider;

    public AbstractAccessoryProvider(Provider provider) {
        this.provider = provider;
    }

    public abstract void whitelistAccessories(WhitelistCallback callback);
}
