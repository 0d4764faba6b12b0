/*
 * Dagger factory that returns a new InMemoryMerchantTokenStore on every get() call, while the
 * factory itself is one shared instance.
 */
package io.mpos.core.common.obfuscated;

import dagger.internal.Factory;

public final class ServiceFactory implements Factory<InMemoryMerchantTokenStore> {
  @Override
  public InMemoryMerchantTokenStore get() {
    return provide();
  }

  public static ServiceFactory getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static InMemoryMerchantTokenStore createService() {
    return new InMemoryMerchantTokenStore();
  }

  public InMemoryMerchantTokenStore provide() {
    return createService();
  }

  /**
   * The holder class is initialized only when getInstance first reads INSTANCE, and JVM class
   * initialization creates the single instance exactly once.
   */
  private static final class SingletonHolder {
    private static final ServiceFactory INSTANCE = new ServiceFactory();
  }
}
