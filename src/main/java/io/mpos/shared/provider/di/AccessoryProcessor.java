package io.mpos.shared.provider.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/** The processor that fetches what the backend allows for accessories. */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface AccessoryProcessor {
}
