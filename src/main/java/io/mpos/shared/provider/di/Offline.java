package io.mpos.shared.provider.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/** The configuration offline transactions run with. */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface Offline {
}
