package io.mpos.shared.provider;

import java.util.Locale;

/**
 * Base of the SDK's providers. {@link #sLocale} is the language the SDK's texts are made in,
 * set when a provider is created.
 */
public abstract class AbstractProvider {

    public static Locale sLocale = Locale.ENGLISH;
}
