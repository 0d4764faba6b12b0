package io.mpos.shared.provider.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/** The configuration kept for offline transactions. */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface Offline {
}
