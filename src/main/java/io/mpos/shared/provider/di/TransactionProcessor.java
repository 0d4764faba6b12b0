package io.mpos.shared.provider.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/** The processor that talks to the payment backend about transactions. */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface TransactionProcessor {
}
