/*
 * Dagger factory that builds a new TransactionFlowFactory on every get, asking the Profiler
 * provider for a value each time.
 */
package io.mpos.core.common.obfuscated;

import dagger.internal.Factory;

import io.mpos.shared.helper.Profiler;

import javax.inject.Provider;

public final class TransactionFlowFactoryProvider implements Factory<TransactionFlowFactory> {
  private final Provider<Profiler> profilerProvider;

  public TransactionFlowFactoryProvider(Provider<Profiler> profilerProvider) {
    this.profilerProvider = profilerProvider;
  }

  public TransactionFlowFactory provide() {
    // Nothing is cached here: two get calls give two factories, each with whatever Profiler the
    // provider returned at that moment.
    return newTransactionFlowFactory(profilerProvider.get());
  }

  @Override
  public TransactionFlowFactory get() {
    return provide();
  }

  public static TransactionFlowFactoryProvider create(Provider<Profiler> profilerProvider) {
    return new TransactionFlowFactoryProvider(profilerProvider);
  }

  /** Proxies {@link TransactionFlowFactory#<init>(Profiler)}. */
  public static TransactionFlowFactory newTransactionFlowFactory(Profiler profiler) {
    return new TransactionFlowFactory(profiler);
  }
}
