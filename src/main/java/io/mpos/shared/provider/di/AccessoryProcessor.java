package io.mpos.shared.provider.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/** The accessory provider that talks to the backend about readers. */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface AccessoryProcessor {
}
