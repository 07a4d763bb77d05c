/*
 * Dagger factory that returns a new DeepLinkRegistry on every get. The registry starts with no
 * matchers, so findRoute returns null until register is called.
 */
package com.quaneto.deeplink.data;

public final class DeepLinkRegistryFactory implements dagger.internal.Factory<DeepLinkRegistry> {
  private static final DeepLinkRegistryFactory instance = new DeepLinkRegistryFactory();

  @Override
  public DeepLinkRegistry get() {
    return create();
  }

  public static DeepLinkRegistryFactory getInstance() {
    return instance;
  }

  public static DeepLinkRegistry create() {
    return new DeepLinkRegistry();
  }
}
