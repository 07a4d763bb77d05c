/*
 * Dagger factory that creates a new, empty DeepLinkData on every get. The factory itself is one
 * shared, stateless instance.
 */
package com.quaneto.deeplink.data;

public final class DeepLinkDataFactory implements dagger.internal.Factory<DeepLinkData> {
  private static final DeepLinkDataFactory instance = new DeepLinkDataFactory();

  @Override
  public DeepLinkData get() {
    return create();
  }

  public static DeepLinkDataFactory getInstance() {
    return instance;
  }

  public static DeepLinkData create() {
    return new DeepLinkData();
  }
}
