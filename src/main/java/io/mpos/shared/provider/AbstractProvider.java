package io.mpos.shared.provider;

import java.util.Locale;

/** What every provider shares: the locale texts for the integrator are made in. */
public abstract class AbstractProvider {
    public static Locale sLocale = Locale.getDefault();
}
